/*
 * Extends a raw HashMap with typed getters that read any stored value through its String form and
 * turn missing or blank entries into neutral defaults. It also gives maps a natural order by the
 * entry under the "sort" key, so lists of these maps can be sorted with Collections.sort.
 */
package lorrevex.util;

import java.util.HashMap;

/**
 * <pre>
 * lorrevex.util 
 *    |_ DataMap.java
 *
 * HashMap을 상속 받아
 * 내부 데이터 처리를 하기 쉬운객체
 *
 * </pre>
 */
public class DataMap extends HashMap implements Comparable<Object>{

	private static final long serialVersionUID = 1036355938050927689L;
	public final static String sort = "sort";
	
	@Override
	public int compareTo(Object data) {
		// The comparison is numeric only when both maps' values are numeric; numeric values sort
		// before non-numeric ones. Numeric order puts "9" before "10",
		// where string order would not.
		String objSort1 = getString(sort);
		String objSort2 = ((DataMap) data).getString(sort);
		boolean num1 = Utils.isNumeric(objSort1);
		boolean num2 = Utils.isNumeric(objSort2);
		
		if(num1 && num2)
			return Integer.compare(Integer.parseInt(objSort1), Integer.parseInt(objSort2));
		else if(num1 != num2)
			return num1 ? -1 : 1;
		else
			return objSort1.compareTo(objSort2);
	}
	
	public String getString(Object key){
		
		// A missing key and a key mapped to null both give "". Any other value, including numbers,
		// goes through String.valueOf.
		return get(key)==null ? "" : String.valueOf(get(key));
	}
	
	public int getInt(Object key){
			if(this.get(key)==null)
				return 0;
			
			// Blank values count as 0, but non-blank ones are parsed without trimming, so " 5" or
			// "1.5" throws NumberFormatException. getLong follows the same rules.
			if(this.getString(key).trim().isEmpty())
				return 0;
			else
				return Integer.parseInt(this.getString(key));
		
	}
	
	public long getLong(Object key){
			if(this.get(key)==null)
				return 0;
			
			if(this.getString(key).trim().isEmpty())
				return 0;
			else
				return Long.parseLong(this.getString(key));
	}
	
	/**
	 * Only text equal to "true", ignoring case, gives true; anything else, including "y", gives
	 * false.
	 */
	public boolean getBoolean(Object key){
			if(this.get(key)==null)
				return false;
			
			if(this.getString(key).trim().isEmpty())
				return false;
			else
				return Boolean.parseBoolean(this.getString(key));
	}
	
	public float getFloat(Object key){
			if(this.get(key)==null)
				return 0;
			
			if(this.getString(key).trim().isEmpty())
				return 0;
			else
				return Float.parseFloat(this.getString(key));
	}
	
	public double getDouble(Object key){
		try{
			if(this.get(key)==null)
				return 0;
			
			if(this.getString(key).trim().isEmpty())
				return 0;
			else
				return Double.parseDouble(this.getString(key));
		}catch(Exception e) {
			// Unlike the other getters, any parse failure here is swallowed and reported as 0.
			return 0;
		}
			
	}

	

}
