/*
 * Converts between JSON text, json-simple JSONObject and JSONArray values, and DataMap or
 * List<DataMap>. Parsing runs text through the parser and a cast to the expected top-level type,
 * then castJSONObjectToDataMap copies the entries into a DataMap. The reverse path,
 * castDataMapToJSONObject, keeps nested JSON values and turns other values into Long, Double or
 * String by inspecting their text. Most methods report failures by printing a stack trace and
 * returning null, or an empty JSON container in the reverse direction, rather than throwing. A
 * separate method parses with the org.json library instead.
 */
package lorrevex.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONTokener;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class SimpleJSONUtils {
	
	// JSON Text를 JSOOBject 객체로 변환한다.
		public static JSONObject parsingJSON(DataMap map, String jsonName){

			// Returns null when map is null or empty or has no value for jsonName; otherwise the
			// value's String form is parsed.
			JSONObject jsonObj = null;

			if (map != null && map.size() > 0 && map.get(jsonName) != null) {

				jsonObj = parsingJSON(map.getString(jsonName));
			}

			return jsonObj;

		}

		// JSONText를 JSONObject로 변환한다.
		public static JSONObject parsingJSON(String jsonText){

			JSONObject jsonObj 	= null;
			JSONParser parser 	= null;

			try{

				if (jsonText != null && !jsonText.isEmpty()) {

					parser 	= new JSONParser();
					// A valid JSON array or scalar fails this cast; the ClassCastException is
					// caught like a syntax error, and the result is null.
					jsonObj = (JSONObject) parser.parse(jsonText);

				}

			}catch(Exception e){
	   			e.printStackTrace();
	   		}

			return jsonObj;
		}
	
	
		// JSON TExt 를 JSONArray 객체로 변환한다.
	  	public static JSONArray parsingJSONArray(DataMap map, String jsonArrayName){
	   		
	  		JSONArray jsonAry 	= null;
	   		
	   		try{
	   			
	   			if (map != null && map.size() > 0 && map.get(jsonArrayName) != null) {
	   			
	   	   			// Same guards as the JSONObject variant: a null or empty map or a missing key
	   	   			// gives null.
	   	   			jsonAry 	= parsingJSONArray(map.getString(jsonArrayName));
	   			
	   			} 			
	   			
	   		} catch(Exception e){
	   			e.printStackTrace();
	   		}
	   		
			return jsonAry;
	   	}
	

	  // JSON TExt 를 JSONArray 객체로 변환한다.
	  public static JSONArray parsingJSONArray(String jsonText){
	    
			JSONArray jsonAry 	= null;
	    	JSONParser parser 	= null;
	
	                
	     	try{
	     		
	     		if (jsonText != null && !jsonText.isEmpty()) {
	     			
	     			parser 	= new JSONParser();
		     		// Text whose top level is an object fails this cast and yields null through
		     		// the general catch.
		     		jsonAry = (JSONArray) parser.parse(jsonText);
	     			
	     		}

			}catch(ParseException pe){
	      		pe.printStackTrace();                  
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	
	    	return jsonAry;
	    }
	
	
	  // JSON TExt를 JSONObjec로 변환 후 해당 objct 를 다시 DataMap 으로 변환한다.
	  	public static DataMap parsingJSONTextToDataMap(DataMap map, String jsonName) {

	  		DataMap mtMap 		= null;

			if (map != null && map.size() > 0 && map.get(jsonName) != null) {

				mtMap = parsingJSONTextToDataMap(map.getString(jsonName));

			}

			return mtMap;

		}
	  	
	  	// JSONText를 JSONObject로 변환 후 해당 objct 를 다시 DataMap 으로 변환한다.
		public static DataMap parsingJSONTextToDataMap(String jsonText) {

	  		DataMap mtMap 		= null;
	  		JSONObject jsonObj 	= null;

			if (jsonText != null && !jsonText.isEmpty()) {

				jsonObj = parsingJSON(jsonText);
				// An empty object "{}" also yields null, not an empty map.
				if (jsonObj != null && jsonObj.size() > 0) {
					
					mtMap = castJSONObjectToDataMap(jsonObj);

				}

			}

			return mtMap;

		}
	
	
		// JSONArray 객체 하나를 LIstMap 객체로 변환한다.
		public static List<DataMap> castJSONArrayToListMap(String jsonText){
	
	
	  		List<DataMap> listMap 	= null;
	  		JSONArray jsonAry 		= null;
	  		JSONObject jsonObj 		= null;
	  		DataMap mtMap 			= null;
	
	
			if (jsonText != null && !jsonText.isEmpty()) {

				jsonAry = parsingJSONArray(jsonText);
				
				if (jsonAry != null && jsonAry.size() > 0) {
					
					listMap = new ArrayList<DataMap>();
		    		for (int i=0;i<jsonAry.size();i++) {
						
		    			// Each element must be a JSON object; any other element throws
		    			// ClassCastException, which this method does not catch. Empty objects are
		    			// skipped, so the list can be shorter than the array.
		    			jsonObj = (JSONObject) jsonAry.get(i);
		    			mtMap = castJSONObjectToDataMap(jsonObj);
		    			if(mtMap != null && mtMap.size() > 0){
		    				listMap.add(mtMap);
		    			}
					}
	    		}

			}

			return listMap;

		}
	
		// JSONObject 객체를 DataMap 객체로 변환한다.
		public static DataMap castJSONObjectToDataMap(JSONObject jsonObj){

			DataMap mtMap 	= null;
	  		Iterator<?> keys 		= null;
	  	    String key 				= "";
			    
			if (jsonObj != null && jsonObj.size() > 0) {

				mtMap = new DataMap();
				keys = jsonObj.keySet().iterator();
				
				while(keys.hasNext()){
					
		    		key = (String)keys.next();
		    		// Values are copied as json-simple produced them: nested objects and arrays
		    		// stay JSONObject and JSONArray, and numbers stay Long or Double.
		    		mtMap.put(key, jsonObj.get(key));

				}
				

			}

			return mtMap;

		}
		
		
		// DataMap 객체를 JSONObjec 객체로 변환한다.
	  	public static JSONObject castDataMapToJSONObject(DataMap mtMap){
	   		
	  		JSONObject jsonObj 	= new JSONObject();
		    
	  		try {

				if (mtMap != null && mtMap.size() > 0) {

					for (Object key : mtMap.keySet()) {

						// getJSONType decides by trying casts, so nested JSON values are stored as
						// they are.
						int valType = getJSONType(mtMap.get(key));
						if (valType == 1) {

							jsonObj.put(key, (JSONObject) mtMap.get(key));

						} else if(valType == 2){

							jsonObj.put(key, (JSONArray) mtMap.get(key));

						} else {
																		
							// Other values are retyped from their text: "42" is stored as Long 42,
							// "3.5" as Double 3.5, and anything Utils.isInteger and
							// Utils.isRealNumber reject stays a String. The integer test comes
							// first, so whole numbers do not become doubles.
							if( Utils.isInteger(mtMap.getString(key)) )
							{
								jsonObj.put(key, mtMap.getLong(key));
							}
							else if( Utils.isRealNumber(mtMap.getString(key)) )
							{
								jsonObj.put(key, mtMap.getDouble(key));
							}
							else
							{
								jsonObj.put(key, mtMap.getString(key));
							}							
							
						}

					}

	    		}
		    	
			}catch(Exception e){
			e.printStackTrace();
		    }
	    		
	
			return jsonObj;
			
		}
	  	
	  	// List<DataMap> 객체를 JSONArray 객체로 변환한다.
		public static JSONArray castListMapToJSONArray(List<DataMap> listMap){
	
	  		// An empty array is returned for null or empty input, and null or empty maps in the
	  		// list are skipped.
	  		JSONArray jsonAry 	= new JSONArray();
	
	
			try {
				if (listMap != null && listMap.size() > 0) {
					
	    			for (int i=0;i<listMap.size();i++) {
	    				DataMap mtMap = listMap.get(i);
	    				if(mtMap != null && mtMap.size() > 0){
	    					jsonAry.add(castDataMapToJSONObject(mtMap));
	    				}
					}
					
				}
	
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			return jsonAry;
	
		}
	 	
	 	// 파라메터로 넘어온 객체타입을 참조레벨의 타입으로 판별한다.
	    public static int getJSONType(Object json){ 
	    	
	    	// Returns 1 when the value can be cast to JSONObject, 2 when it can be cast to
	    	// JSONArray, and 0 otherwise. A failed cast throws ClassCastException, which moves the
	    	// check on to the next type.
	    	try{
	    		JSONObject jsonObj = (JSONObject) json;
	    		return 1;
	    	}catch(Exception e){
	    		try{
	    			JSONArray jsonAry = (JSONArray) json;
	    			return 2;
	        	}catch(Exception e2){
	        		return 0;
	        	}
	        }
	    }
		

		// JSON 문자열을 JSONTokener 로 읽어 org.json.JSONObject 객체로 변환한다.
		public static org.json.JSONObject  pgmp2PlugParsingJSON(String jsonText){

			// Unlike the json-simple methods, this returns an org.json.JSONObject. Blank text or a
			// parse error gives null.
			org.json.JSONObject jsonObj = null;

			try{

				if (jsonText != null && !jsonText.isEmpty()) {

					JSONTokener jsonTokener = new JSONTokener(jsonText);

					jsonObj = new org.json.JSONObject(jsonTokener);

				}

			}catch(Exception e){
				e.printStackTrace();
			}

			return jsonObj;
		}
	    
}
