/*
 * Static helpers shared across the program: an address allow-list check, random code strings, null
 * and number coercion with defaults, pattern-driven string and number formatting, percent-style
 * escaping, hex conversion, age and birth-year derivation from fixed-width digit strings,
 * splitting and joining of dash or '@' separated values, rounding wrappers and console logging.
 * The class holds no mutable state; the only shared values are the DecimalFormat pattern
 * constants. Many helpers build on one another: formatNumberStr cleans input with trimNumberStr
 * and checks it with isNullBool, and the isNull overloads feed isNullBool, isNullInt and the age
 * and formatting helpers. Several methods catch their own exceptions and fall back to a default,
 * while others let parse errors propagate through their throws clause.
 */
package lorrevex.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Utils {
	
	/**
	 * Grouping pattern with up to five optional fraction digits; FMT_NUMBER_0 keeps grouping but
	 * no fraction, so 1234.6 formats as "1,235" under DecimalFormat's default half-even rounding.
	 */
	public static final String FMT_NUMBER   = "#,###.#####";
	public static final String FMT_NUMBER_0 = "#,###";
	/**
	 * The "0" before the point forces a leading zero and the fixed fraction width pads, so 0.5
	 * with FMT_NUMBER_2 gives "0.50".
	 */
	public static final String FMT_NUMBER_1 = "#,##0.0";
	public static final String FMT_NUMBER_2 = "#,##0.00";
	public static final String FMT_NUMBER_3 = "#,##0.000";
	public static final String FMT_NUMBER_4 = "#,##0.0000";
	public static final String FMT_NUMBER_5 = "#,##0.00000";
	
	/*
	 * HTTP 접속 시 접근가능한 IP설정 처리
	 * 매개변수로 전달받은 IP 대역과 접속자의 IP와 비교하여
	 * 어느 대역에도 해당하지 않으면 접근 차단(true)을 리턴
	 * */
	public static boolean accessDeniedRemoteAddr(String remoteAddr, String[] allowedAddr) {
		// Starts as "not denied", so a null or empty allow list, or a missing remote address, lets
		// the request through.
		boolean rtn = false;
		if(allowedAddr!=null && allowedAddr.length>0 && remoteAddr!=null && !remoteAddr.isEmpty()) {
			// Once both a list and an address are present, the result is "denied" until one entry
			// matches.
			rtn = true;
			for(int i=0; i<allowedAddr.length; i++) {
				if(matchesAddrRange(remoteAddr, (String)allowedAddr[i])) {
					rtn = false;
					break;
				}
			}
		}
		//return
		return rtn;
	}
	
	/*
	 * 접속자 IP가 주어진 대역(앞자리 일치, 구분자 경계 기준)에 속하는지 여부
	 * */
	private static boolean matchesAddrRange(String remoteAddr, String allowed) {
		if(!remoteAddr.startsWith(allowed)) return false;
		if(allowed.isEmpty() || remoteAddr.length() == allowed.length()) return true;
		char last = allowed.charAt(allowed.length() - 1);
		char next = remoteAddr.charAt(allowed.length());
		return last == '.' || last == ':' || next == '.' || next == ':';
	}
	
	/*
	 * 비트연산 후 계산 결과값을 리턴한다.
	 * */
	public static int bitCalculation(String[] BitArr) {
		// Sums the parsed values; a non-numeric or null element throws NumberFormatException to
		// the caller. With distinct powers of two, e.g. {"1","4","8"}, the sum 13 equals their
		// bitwise OR.
		int rtn = 0;
		if(BitArr!=null && BitArr.length>0) {
			for(int i=0; i<BitArr.length; i++) {
				rtn += Integer.parseInt(BitArr[i]);
			}
		}
		return rtn;
	}
	
	/*
	 * 랜덤스트링을 구한다.
	 * */
	//mode : 0 - 모두 무작위, 1 - 맨앞은 영문자, 그리고 모두 무작위
	private static String makeRandomString(int len, int mode) {
		// Builds three parallel 26-entry lists (upper case, lower case, and digit i % 10), then
		// for each position draws a class from nextInt(3) and an index from nextInt(26); index 13
		// in the digit class yields "3". A zero or negative len gives "" in mode 0.
		String rndStr = "";
		try {
			String[] alphabet = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
			List<String> rndCodeBase = Arrays.<String>asList(alphabet);
			int clb = rndCodeBase.size();
			List<String> rndCode = new ArrayList<>();
			List<String> rndCodeDigit = new ArrayList<>();
			for(int i=0; i<clb; i++) {
				rndCode.add(rndCodeBase.get(i).toLowerCase());
				rndCodeDigit.add(String.valueOf(i % 10));
			}
			Random random = new Random();
			// Mode 1 always emits one letter first, upper or lower case by nextInt(2), before the
			// loop starts at 1, so even len 0 returns one character.
			if(mode==1) {
				int randomFlag = random.nextInt(2);//대소문자
				int randomCode = random.nextInt(clb);
				rndStr = randomFlag==1 ? rndStr+rndCodeBase.get(randomCode) : rndStr+rndCode.get(randomCode);
				for(int i=1; i<len; i++) {
					randomFlag = random.nextInt(3);
					randomCode = random.nextInt(clb);
					if(randomFlag==1) {
						rndStr = rndStr+rndCodeBase.get(randomCode);
					} else if(randomFlag==2) {
						rndStr = rndStr+rndCode.get(randomCode);
					} else {
						rndStr = rndStr+rndCodeDigit.get(randomCode);
					}
				}
			} else {
				for(int i=0; i<len; i++) {
					int randomFlag = random.nextInt(3);
					int randomCode = random.nextInt(clb);
					if(randomFlag==1) {
						rndStr = rndStr+rndCodeBase.get(randomCode);
					} else if(randomFlag==2) {
						rndStr = rndStr+rndCode.get(randomCode);
					} else {
						rndStr = rndStr+rndCodeDigit.get(randomCode);
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return rndStr;
	}
	
	public static String makeRandomString(int len) {
		return Utils.makeRandomString(len, 0);
	}
	
	/**
	 * Result always starts with a letter and has length max(len, 1).
	 */
	public static String makeRandomAlphabetString(int len) {
		return Utils.makeRandomString(len, 1);
	}
	
	/*
	 * 처리자에게 기록된 등록일자를 기준으로 등록한 후 rnage_day 이상 지닌 경우 false 리턴한다.
	 * 주어진 등록일자가 range_day 이하인 경우는 true 를 리턴한다.
	 * */
	public static boolean newRegCheck(String regday, int range_day) throws Exception {
		boolean rtn = false;
		// Today's yyyyMMdd string and range_day go through DateUtils.addDay, and the result is
		// compared with regday as plain integers, which orders same-width yyyyMMdd values
		// correctly; regday at or above the cutoff gives true. A non-numeric regday throws
		// NumberFormatException.
		int range_ddt = Integer.parseInt(DateUtils.addDay((String)DateUtils.getDateStr("yyyyMMdd"),range_day));
		if(Integer.parseInt(regday) < range_ddt)
			rtn = false;
		else
			rtn = true;
		return rtn;
	}

	/*
	 * 특정문자값을 지정된 포맷에 맞게 출력한다.
	 * */
	public static String formatStr(String str, String format){
		// Empty input maps to "NA", null to null and whitespace-only to "", checked in that order.
		if(str != null && str.equals("")){
			return new String("NA");
		}
		if(str == null){
			return null;
		}
		// 공백 문자열이면 빈 문자열을 리턴한다.
		if (str.trim().length() == 0){
			return "";
		}

		str = str.trim();
		format = format.trim();

		int	patternindex = 0;
		int	patterncnt = 0;

		StringBuffer returnStrBuf =	new StringBuffer();
		// Walks the format one character at a time: each '#' takes the next character of str, any
		// other character is copied and counted in patterncnt so the str index stays aligned.
		// "1234567" with "###-####" gives "123-4567". str needs at least as many characters as the
		// format has '#', or substring throws; extra characters are dropped. A null format throws
		// at trim.
		while(patternindex < format.length()) {
			String strTemp = format.substring(patternindex, patternindex	+ 1);
			if (!strTemp.equals("#")) {
				returnStrBuf.append(strTemp);
				patterncnt++;
			}	else {
				returnStrBuf.append(str.substring(patternindex - patterncnt, patternindex
				- patterncnt + 1));
			} 
			patternindex++;
		}	
		return returnStrBuf.toString();
	}

	/*
	 * 주어진 문자열 내에서 특정 문자열을 대체한다.
	 * Datatype - String
	 * */
	public static String replace(String original, String pattern, String replace) {
		// Any null argument yields null rather than an exception.
		if(original == null) return null;
	    if(pattern == null) return null;
	    if(replace == null) return null;

	    int end = original.indexOf(pattern);
	    if (end == -1) {
	        return original;
	    }

	    int patLength = pattern.length();
	    int repLength = replace.length();
	    int buffer = 0;

	    while (end != -1) {
	        buffer = end;
	        original = original.substring(0, end) + replace + original.substring(end + patLength);
	        // Searching resumes after the inserted replacement, so a replacement containing the
	        // pattern is not rescanned: "aaa" with "a" to "aa" gives "aaaaaa".
	        end = buffer + repLength;
	        end = original.indexOf(pattern, end);
	    }

	    return original;
	}

	/*
	 * Null 여부에 따라 처리자에게 세팅된 값을 반환한다.
	 * Datatype - Object
	 * */
	public static String isNull(Object str, String def){
		// Any non-null object is trimmed, so whitespace-only yields "" rather than def.
		return (str!=null)?str.toString().trim():def;
	}

	/*
	 * Null 여부에 따라 처리자에게 세팅된 값을 반환한다.
	 * Datatype - String
	 * */
	public static String isNull(String str, String def){
		// Treats null, "" and the literal text "null" as missing; whitespace-only input trims to
		// "" instead of returning def.
		return (str!=null&&!str.equals("")&&!str.equals("null")&&!str.equals(null))?str.toString().trim():def;
	}

	/*
	 * Null 여부에 따라 처리자에게 세팅된 값을 반환한다.
	 * Datatype - Int
	 * */
	public static int isNull(String str, int def){
		// Any parse failure returns def, including null and padded text, since parseInt does not
		// trim: " 5" gives def.
		int rtn = def;
		try {
			rtn = Integer.parseInt(str);
		} catch(Exception ex) {
			//do nothing
		}
		return rtn;
	}
	
	/*
	 * Null 여부에 따라 처리자에게 세팅된 값을 반환한다.
	 * Datatype - Long
	 * */
	public static long isNull(String str, long def){
		long rtn = def;
		try {
			rtn = Long.parseLong(str);
		} catch(Exception ex) {
			//do nothing
		}
		return rtn;
	}

	/*
	 * Null 여부에 따라 처리자에게 세팅된 값을 반환한다.
	 * Datatype - Int
	 * */
	public static int isNull(Object str, int def){
		// Null is replaced by def before parsing; other values are trimmed first, so " 42 " gives
		// 42.
		int rtn = def;
		try {
			str = ((str==null)?String.valueOf(def):str); 
			rtn = Integer.parseInt(str.toString().trim());
		} catch(Exception ex) {
			//do nothing
		}
		return rtn;
	}

	/*
	 * Null 여부에 따라 처리자에게 세팅된 값을 반환한다.
	 * Datatype - String
	 * */
	public static String isNull(String str){
		// Null, "" and "null" collapse to ""; anything else comes back trimmed.
		str = (Utils.isNull(str, ""));
		str = (str!=null&&str!="")?str.trim():str;
		return str;
	}
	
	/*
	 * Null 여부
	 * */
	public static boolean isNullBool(String str){
		// True only for a value that is not null, "", "null" or whitespace-only.
		return (!Utils.isNull(str, "").equals(""));
	}

	/*
	 * Null 여부에 따라 처리자에게 세팅된 값을 반환한다.
	 * Datatype - Object
	 * */
	public static String isNull(Object str){
		// Resolves to isNull(Object, String), so a String "null" passed here as an Object stays
		// "null".
		return Utils.isNull(str, "");
	}
	
	/*
	 * Null 여부에 따라 처리자에게 세팅된 값을 반환한다.
	 * Datatype - Int
	 * */
	public static int isNullInt(String str){
		// Resolves to isNull(String, int), so unparsable text gives 0.
		return Utils.isNull(str, 0);
	}
	
	/*
	 * 숫자형문자열 여부를 판별
	 * */
	public static boolean isNumeric(String str) {
		// Int range only: "-5" is true, "12345678901" and null are false.
		boolean flag = false;
		try {
			Integer.parseInt(str);
			flag = true;
		} catch(Exception e) {
			//do nothing
		}
		return flag;
	}
	
	/*
	 * key(index) 여부
	 * Datatype - String
	 * */
	public static boolean isExistsKeyInStrings(String[] str, int key) {
		// True exactly when 0 <= key < str.length; the loop compares indexes, never contents. The
		// three overloads below follow the same rule for int arrays and lists.
		boolean flag = false;
		if(str!=null && str.length>0) {
			for(int i=0; i<str.length; i++) {
				if(i==key) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/*
	 * key(index) 여부
	 * Datatype - Int
	 * */
	public static boolean isExistsKeyInInts(int[] num, int key) {
		boolean flag = false;
		if(num!=null && num.length>0) {
			for(int i=0; i<num.length; i++) {
				if(i==key) {
					flag = true;
					break;
				}
			}
		}
		
		return flag;
	}
	
	/*
	 * key(index) 여부
	 * Datatype - String[]
	 * */
	public static boolean isExistsKeyInArrayString(List<String> num, int key) {
		boolean flag = false;
		if(num!=null && num.size() > 0) {
			for(int i=0; i<num.size(); i++) {
				if(i==key) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	/*
	 * key(index) 여부
	 * Datatype - DataMap[]
	 * */
	public static boolean isExistsKeyInListDataMap(List<DataMap> map, int key) {
		boolean flag = false;
		if(map!=null && map.size() > 0) {
			for(int i=0; i<map.size(); i++) {
				if(i==key) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	/*
	 * DataMap형 ArrayList 객체 index 상태를 검사
	 * */
	public static boolean isIndexInArrayList(List<List<DataMap>> mapArrList, int key) {
		boolean flag = false;
		// Also needs a non-null element at key; key must be non-negative, since a negative key
		// passes the size check and reaches get, which throws.
		if(mapArrList!=null && key < mapArrList.size() && mapArrList.get(key) != null) {
			flag = true;
		}
		return flag;
	}

	/*
	 * DataMap형 ArrayList 객체 index 상태를 검사
	 * */
	public static boolean isIndexInSingleArrayList(List<DataMap> mapArrList, int key) {
		boolean flag = false;
		if(mapArrList!=null && key < mapArrList.size() && mapArrList.get(key) != null) {
			flag = true;
		}
		return flag;
	}
	
	/*
	 * 지정된 숫자 형식으로 사용된 문자 처리를 위해 제한된 문자열은 제거한다.
	 * 지원하는 문자 목록
	 * : - . 1 2 3 4 5 6 7 8 9 0
	 * 
	 * Datatype : String
	 * Return : String
	 * */
	public static String trimNumberStr(String pStr) throws Exception {
		//inputparam
		String str = pStr;
		// Keeps only '-', '.' and ASCII digits, so "$-1,234.50 " becomes "-1234.50"; commas and
		// '+' are removed. Input that isNullBool rejects gives "".
		boolean isValid = false;
		if(isNullBool(str)) {
			//true
			char[] c = new char[str.length()];		
			str.getChars(0, str.length(), c, 0);
			char[] valid = new char[]{'-','.','1','2','3','4','5','6','7','8','9','0'};
			StringBuffer sb = new StringBuffer();		
			char chr;
			for (int i = 0; i < c.length; i++){
				isValid = false;
				chr = c[i];
				for (int j = 0; j < valid.length; j++) {
					if (chr == valid[j]){
						isValid = true;
						break;
					}
				}  
				if (isValid) sb.append(chr);
			}
			str = sb.toString();
			
		} else {
			//false
			str = "";
		}
		//return
		return str;
	}
	
	/*
	 * String 에서 주어진 숫자 위치에 문자를 삽입한다.
	 * 
	 * Datatype : String, int
	 * Return : String
	 * */
	public static String tasteINS(String str, String val, int loc) throws Exception {
		// Missing input returns "0". i counts characters to the right of the one just appended, so
		// val goes after the character with exactly loc characters following it: "12345", ",", 3
		// gives "12,345". loc 0 appends val at the end; loc at or beyond the length inserts
		// nothing.
		if(!isNullBool(str)) {
			return "0";
		}
		char[] c = new char[str.length()];
		str.getChars(0, str.length(), c, 0);
		StringBuffer sb = new StringBuffer();
		for(int i=c.length-1; i >= 0; i--){
			sb.append(c[c.length-1-i]);
			if(i == loc){
				sb.append(val);
			}
		}
		return sb.toString();
	}
	
	/*
	 * String 에서 주어진 숫자 위치에 문자를 삽입하되 문자열의 숫자 포지션이 주어진 위치보타 작은 경우 앞에 0을 붙인다.
	 * 예). 문자열 = A, 포지션 = 3 -> 결과값 : 0,A 이다.
	 * 
	 * Datatype : String, int
	 * Return : String
	 * */
	public static String tasteINS2(String str, String val, int loc) throws Exception {
		if(!isNullBool(str)) {
			return "0";
		}
		char[] c = new char[str.length()];
		str.getChars(0, str.length(), c, 0);
		StringBuffer sb = new StringBuffer();
		
		for(int i=c.length-1; i >= 0; i--){		
			sb.append(c[c.length-1-i]);
			if(i == loc){
				sb.append(val);
			}
		}
		// When no insertion happened because the string is too short, "0" plus val is prefixed
		// instead: "5", ".", 1 gives "0.5" and "12", ".", 2 gives "0.12".
		if(str.length() <= loc){
			sb.insert(0, "0"+val);
		}
		
		return sb.toString();
	}
	
	/*
	 * 숫자 문자열을 지정된 패턴으로 포맷한다.
	 * */
	public static String formatNumberStr(String tmp, String pattern) throws Exception {
		// Input that isNullBool rejects returns "" without parsing.
		if(isNullBool(tmp)) {

		} else {
			tmp = "";
			return tmp;
		}
		DecimalFormat fmt = new DecimalFormat();
		// The default-locale parser reads a leading number and stops at the first character it
		// cannot use, so "12abc" parses as 12; text with no leading number throws ParseException
		// to the caller.
		Number nbr = fmt.parse(tmp);
		fmt = new DecimalFormat(pattern); //(구분자,소수점처리)																	
		return fmt.format(nbr);
	}

	/*
	 * 지정된 숫자 형식으로 사용된 문자 처리를 위해 제한된 문자열은 제거한다.
	 * */
	public static String formatNumberStr(String tmp) throws Exception {
		// Cleans then groups with no fraction: "-1,234.56" trims to "-1234.56", then formats as
		// "-1,235".
		return Utils.formatNumberStr(Utils.trimNumberStr(tmp), FMT_NUMBER_0);
	}

	/*
	 * 지정된 숫자 형식으로 사용된 문자 처리를 위해 제한된 문자열은 제거한다.
	 * */
	public static String formatNumberStr(int tmp) throws Exception {
		return Utils.formatNumberStr(Utils.trimNumberStr(Integer.toString(tmp)), FMT_NUMBER_0);
	}

	/*
	 * 지정된 문자열을 숫자형식으로 변경한다.
	 * */
	public static String formatNumber(long pLong) throws Exception {
		//inputparam
		long tmp = pLong;
		//make format symbol
		DecimalFormat fmt = new DecimalFormat(FMT_NUMBER_0); //(구분자,소수점처리)																						
		//application
		String rtn = fmt.format(tmp);
		//return
		return rtn;
	}
	
	/*
	 * 지정된 문자열을 숫자형식으로 변경한다.
	 * */
	public static String formatNumber(int pInt) throws Exception {
		//inputparam
		long tmp = pInt;
		//make format symbol
		DecimalFormat fmt = new DecimalFormat(FMT_NUMBER_0); //(구분자,소수점처리)																						
		//application
		String rtn = fmt.format(tmp);
		//return
		return rtn;
	}

	/*
	 * 지정된 문자열을 숫자형식으로 변경한다.
	 * */
	public static String formatNumber(String pStr) throws Exception {
		//inputparam
		long tmp = Utils.isNull(pStr, 0);
		//make format symbol
		DecimalFormat fmt = new DecimalFormat(FMT_NUMBER_0); //(구분자,소수점처리)																						
		//application
		String rtn = fmt.format(tmp);
		//return
		return rtn;
	}
	
	/*
	 * 지정된 문자열을 숫자형식으로 변경한다.
	 * */
	public static String formatNumber(Object pObj) throws Exception {
		//inputparam
		long tmp = Utils.isNull(pObj, 0);
		//make format symbol
		DecimalFormat fmt = new DecimalFormat(FMT_NUMBER_0); //(구분자,소수점처리)																						
		//application
		String rtn = fmt.format(tmp);
		//return
		return rtn;
	}
	
	/*
	 * Stirng 형 숫자 리스트 합산
	 * */
	public static long formatSum(List<String> tmp) throws Exception {
		// A null list sums to 0; a null or non-numeric element throws NumberFormatException, and a
		// sum beyond the long range wraps.
		long rtn = 0L;
		if(tmp != null) {
			for(int i=0; i<tmp.size(); i++) {
				rtn += Long.parseLong(tmp.get(i));
			}
		}
		return rtn;
	}

	/*
	 * 주어진 영문 문자열을 우니코드 형식으로 변환한다.
	 * */
	public static String escape(String str){
		StringBuffer sbuf = new StringBuffer();
		int len = str.length();
		// Six characters per input character covers the longest output form "%uXXXX".
		sbuf.ensureCapacity(len * 6);
		for (int i=0;i<len;i++){
			char ch = str.charAt(i);
			// Digits and cased letters pass through; characters below 256 become "%" with two
			// lowercase hex digits (space gives "%20", newline "%0a"); others become "%u" plus
			// hex, so U+20AC gives "%u20ac". A null str throws.
			if(Character.isDigit(ch) || Character.isLowerCase(ch) || Character.isUpperCase(ch)){
				sbuf.append(ch);
			}else if (ch < 256){
				sbuf.append("%");
				if (ch < 16)
				sbuf.append("0");
				sbuf.append(Integer.toString(ch, 16));
			}else{
				sbuf.append("%u");
				if (ch < 4096)
				sbuf.append("0");
				sbuf.append(Integer.toString(ch, 16));
			}
		}

		return sbuf.toString();
	}

	/*
	 * 주어진 우니코드 문자열을 영문으로 변환한다..
	 * */
	public static String unescape(String str){
		StringBuffer sbuf = new StringBuffer();
		int pos = 0, len = str.length();
		sbuf.ensureCapacity(len);
		// Reverses escape: "%uXXXX" reads four hex digits, "%XX" two, and text between markers is
		// copied in chunks up to the next '%'. "a%20b%u20ac" gives "a b" followed by U+20AC. A
		// trailing '%' or a short sequence runs past the end and throws
		// StringIndexOutOfBoundsException.
		while (pos < len){
			int p = str.indexOf("%", pos);
			if(p == pos){
				if(str.charAt(p+1) == 'u'){
					sbuf.append((char)Integer.parseInt(str.substring(pos+2,pos+6), 16));
					pos += 6;
				}else{
					sbuf.append((char)Integer.parseInt(str.substring(pos+1,pos+3), 16));
					pos += 3;
				}
			}else{
				if(p == -1){
					sbuf.append(str.substring(pos));
					pos = len;
				}else{
					sbuf.append(str.substring(pos, p));
					pos = p;
				}
			}
		}

		return sbuf.toString();
	}

	/*
	 * 주어진 정수에서 특정 오퍼레이션
	 * */
	public static String getBinarySingleFigures(int n, int idx, int oper) throws Exception {
		//blank value
		String rtn = "";
		//invalid checking
		if(n<0) return rtn;
		if(oper<0) return rtn;
		//application
		String str = Integer.toBinaryString(n);
		// Left-pads the binary form to 32 characters; for n == 0 the loop stops one short because
		// toBinaryString already supplies the single "0".
		for (int i=0;i<Integer.numberOfLeadingZeros(n) ;i++ ) {
			if(n==0){
				if(i==Integer.numberOfLeadingZeros(n)-1) {
					break;
				} else {
					rtn = rtn + "0";
				}
			} else {
				rtn = rtn + "0";
			}
		}
		rtn = rtn + str;
		// Returns the character at zero-based position idx - 1 + oper of the 32-bit big-endian
		// string. For n = 5 (ending "101") and idx 30, oper 0, 1 and 2 give "1", "0" and "1". idx
		// below 1 or idx + oper above 32 throws.
		rtn = rtn.substring(idx-1,rtn.length()).substring(oper,oper+1);
		//return
		return rtn;
	}
	
	public static String cutByteString(String input, int pSize){
		if(input == null){
			return null;
		}

		// Bytes come from the platform default charset, and an input that already fits is returned
		// unchanged without "...".
		byte[] by = input.getBytes();
		if(by.length <= pSize){
			return input;
		}

		int cnt = 0;
		int count25 = 0;
		// Counts bytes above 128 among the first pSize; an odd count drops one more byte before
		// decoding. The appended "..." is not counted against pSize, so "abcdef" with pSize 4
		// gives "abcd...".
		while(cnt < pSize){
			if((by[cnt]&0xff) > 128){
				count25++;
			}
			cnt++;
		}
		if(count25%2==1){
			cnt--;
		}
		// Steps back further until the decoded bytes end on a whole character of the input.
		while(cnt > 0 && !input.startsWith(new String(by,0,cnt))){
			cnt--;
		}
		return new String(by,0,cnt) + "...";
	}

	/*
	 * URL에서 참조할 파라미터 추출
	 * */
	public static String getUrlPowerString(String url) {
		// The last path segment that contains a '.' after its first character wins, and its part
		// before the first '.' is returned: "/board/list.do" gives "list". Segments starting with
		// '.' are skipped; a null url throws.
		String[] urlArray = url.split("[/]");
		String rtn = "";
		String tmp = "";
		for (int j = 0; j < urlArray.length; j++) {
			tmp = urlArray[j];
			if (tmp.indexOf(".") > 0) {
				rtn = tmp.split("[.]")[0];
			}
		}
		return rtn;
	}
	
	public static String replaceNull(String rStr) {
		if(rStr == null) 
			rStr = "";
		else 
			rStr = rStr.trim();
		return rStr;
	} 	
	
	public static int getAgeByYYYYMMDD(String pBirthday) {
		int age = 0;
		
		if(pBirthday!=null) { 
			pBirthday = pBirthday.trim();
		}
		//조건 검사
		if(pBirthday!=null && !pBirthday.isEmpty() && pBirthday.length() == 8) {
			//현재일
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String curDate = sdf.format(new Date());
			int cy = Integer.parseInt(curDate.substring(0,4));
			int cmd = Integer.parseInt(curDate.substring(4,8));
			//생일
			int by = Integer.parseInt(pBirthday.substring(0,4));
			int bmd = Integer.parseInt(pBirthday.substring(4,8));
			//나이연산
			if(by>0 && bmd>0) {
				// Compares month-day as a four-digit number, so a birthday later in the year than
				// today subtracts one from the year difference. A zero year or month-day leaves
				// age 0; non-digit input throws NumberFormatException.
				if(cmd < bmd ){age += -1;}
				age += (cy - by);
			}
		}
		//return
		return age;
	}
	
	public static int getAgeByYYYY_MM_DD(String pBirthday) {
		//metadata
		int age = 0;
		//checking
		if(pBirthday!=null) pBirthday = pBirthday.trim();
		// Requires exactly ten characters; after dashes are removed the remaining eight go to
		// getAgeByYYYYMMDD, so other separators such as '/' leave ten characters and yield 0.
		if(pBirthday==null || pBirthday.isEmpty() || pBirthday.length()!=10) return 0;
		//application
		age = getAgeByYYYYMMDD(pBirthday.replaceAll("-", ""));
		//return
		return age;
	}

	public static String getBirthBySsNo(String ssNo){
		if( ssNo == null || ssNo.trim().isEmpty() ) return null;
		// Reads fixed positions from an unseparated string: two year digits, then four month-day
		// digits, then the code character at index 6 that picks the century (1 or 2 prefix "19", 3
		// or 4 prefix "20", anything else returns null). A separator at index 6 therefore returns
		// null, and input shorter than seven characters throws.
		String year = ssNo.substring(0, 2);
		String genderCode = ssNo.substring(6, 7);
		String birthDay = ssNo.substring(2, 6);

		if(genderCode.equals("1") || genderCode.equals("2")){
			year = "19"+year;
		}else if(genderCode.equals("3") || genderCode.equals("4")){
			year = "20"+year;
		}else{
			return null;
		}

		return year+birthDay;
	}
	
	public static String getGenderBySsNo(String ssNo){
		String gender = "none";
		if( ssNo == null || ssNo.trim().isEmpty() ) return gender;
		// Uses the same index-6 code: 1 or 3 give "male", 2 or 4 give "female", anything else
		// keeps "none".
		String genderCode = ssNo.substring(6, 7);

		if(genderCode.equals("1") || genderCode.equals("3")){
			gender = "male";
		}else if(genderCode.equals("2") || genderCode.equals("4")){
			gender = "female";
		}
		return gender;
	}
	
	public static int getAgeBySsNo(String ssNo){
		int age = 0;
		if( ssNo == null || ssNo.trim().isEmpty() ) return age;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String curDate = sdf.format(new Date());
		int cy = Integer.parseInt(curDate.substring(0,4));
		int cmd = Integer.parseInt(curDate.substring(4,8));
		// Same month-day comparison as getAgeByYYYYMMDD; a code that getBirthBySsNo rejects gives
		// null here and age 0 is returned.
		String birth = getBirthBySsNo(ssNo);
		if(birth == null) return age;
		int by = Integer.parseInt(birth.substring(0,4));
		int bmd = Integer.parseInt(birth.substring(4,8));
		if(cmd < bmd ){age += -1;}
		age += (cy - by);

		return age;
	}
	
	public static DataMap emailSplit(String emailData) {
		DataMap rtn = null;
		if(emailData!=null && !emailData.isEmpty()) {
			rtn = new DataMap();
			// Keys 0 and 1 are preset to "", so missing parts stay empty: "@host" leaves 0 empty,
			// "user@" gives only key 0 because split drops the trailing empty part, and "a@b@c"
			// keeps "a" and "b". Null or empty input returns null, not a map.
			rtn.put(0, "");
			rtn.put(1, "");
			String[] emailArr = emailData.split("@");
			if(emailArr!=null && emailArr.length>0) {
				if(emailArr[0]!=null && !emailArr[0].isEmpty()) rtn.put(0, emailArr[0].toString());
				if(emailArr.length>1 && emailArr[1]!=null && !emailArr[1].isEmpty()) rtn.put(1, emailArr[1].toString());
			}
		}
		return rtn;
	}
	
	public static String emailMerge(String lhs, String rhs) {
		// Plain concatenation, so a null side becomes the text "null".
		return lhs+"@"+rhs;
	}
	
	public static DataMap telNoSplit(String telNo) {
		DataMap rtn = null;
		if(telNo!=null && !telNo.isEmpty()) {
			rtn = new DataMap();
			// Same contract as emailSplit with three dash-separated keys 0 to 2; parts beyond the
			// third are ignored. celNoSplit below behaves identically.
			rtn.put(0, "");
			rtn.put(1, "");
			rtn.put(2, "");
			String[] telNoArr = telNo.split("-");
			if(telNoArr!=null && telNoArr.length>0) {
				if(telNoArr[0]!=null && !telNoArr[0].isEmpty()) rtn.put(0, telNoArr[0].toString());
				if(telNoArr.length>1 && telNoArr[1]!=null && !telNoArr[1].isEmpty()) rtn.put(1, telNoArr[1].toString());
				if(telNoArr.length>2 && telNoArr[2]!=null && !telNoArr[2].isEmpty()) rtn.put(2, telNoArr[2].toString());
			}
		}
		return rtn;
	}
	
	public static String telNoMerge(String telNo1, String telNo2, String telNo3) {
		return telNo1+"-"+telNo2+"-"+telNo3;
	}
	
	public static DataMap celNoSplit(String celNo) {
		DataMap rtn = null;
		if(celNo!=null && !celNo.isEmpty()) {
			rtn = new DataMap();
			rtn.put(0, "");
			rtn.put(1, "");
			rtn.put(2, "");
			String[] celNoArr = celNo.split("-");
			if(celNoArr!=null && celNoArr.length > 0) {
				if(celNoArr[0]!=null && !celNoArr[0].isEmpty()) rtn.put(0, celNoArr[0].toString());
				if(celNoArr.length>1 && celNoArr[1]!=null && !celNoArr[1].isEmpty()) rtn.put(1, celNoArr[1].toString());
				if(celNoArr.length>2 && celNoArr[2]!=null && !celNoArr[2].isEmpty()) rtn.put(2, celNoArr[2].toString());
			}
		}
		return rtn;
	}
	
	public static String celNoMerge(String celNo1, String celNo2, String celNo3) {
		return celNo1+"-"+celNo2+"-"+celNo3;
	}
	
	public static String implode(String delim, List<String> ary){
		String rtn = "";
		if(ary!=null && ary.size() > 0) {
			StringBuilder sb = new StringBuilder();
			int size = ary.size();
			// The delimiter goes only between kept items; null, empty and space-only entries are
			// skipped, so ["a", null, "b"] with "," gives "a,b". A null or empty list gives "".
			for(int i=0; i<size; i++) {
				//null checking
				if(ary.get(i)==null) continue;
				//space string checking 
				if(ary.get(i).matches(" *")) continue;
				if(sb.length() > 0) sb.append(delim);
				sb.append(ary.get(i));
			}
			if(sb.length() > 0) {
				rtn = sb.toString();
			}
		}
		return rtn;
	}

	public static String addslashes(String value){
		try {
			if(value != null && !value.isEmpty()){
				// "\r\n" is converted before the other characters; a lone "\n" or an existing
				// backslash is left as is.
				if(value.indexOf("\r\n") != -1){
					value = value.replace("\r\n", "\\r\\n");
				}
				if(value.indexOf("{") != -1){
					value = value.replace("{", "\\{");
				}
				if(value.indexOf("}") != -1){
					value = value.replace("}", "\\}");
				}
				if(value.indexOf("[") != -1){
					value = value.replace("[", "\\[");
				}
				if(value.indexOf("]") != -1){
					value = value.replace("]", "\\]");
				}
				if(value.indexOf("#") != -1){
					value = value.replace("#", "\\#");
				}
				if(value.indexOf("$") != -1){
					value = value.replace("$", "\\$");
				}
				if(value.indexOf("*") != -1){
					value = value.replace("*", "\\*");
				}
				// Single quotes are doubled rather than backslashed, so "it's {a}" becomes "it''s
				// \{a\}".
				if(value.indexOf("'") != -1){
					value = value.replace("'", "''");
				}
				if(value.indexOf("\"") != -1){
					value = value.replace("\"", "\\\"");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static String iconv(String srcCharset, String destCharset, String value){
		try {
			if(srcCharset != null && destCharset != null && value != null && !value.isEmpty()){
				// Encodes with srcCharset and decodes the bytes as destCharset; an unknown charset
				// name is caught and the value comes back unchanged.
				value = new String(value.getBytes(srcCharset), destCharset);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static String hangul(String value){
		// Re-reads text whose UTF-8 bytes were decoded as ISO-8859-1, recovering the original
		// characters.
		return iconv("iso-8859-1", "UTF-8", value);
	}
	
	public static String paddingLeft(int v, int max, int gap){
		String val = String.valueOf(v);
		// A gap of zero or less returns the plain digits with no padding.
		if(gap > 0){
			val = String.format("%"+max+gap+"d", v);
		}
		
		return val;
	}
	
	public static String urlEncode(String value){
		String charset = "UTF-8";
		return urlEncode(value, charset);
	}
	
	public static String urlEncode(String value, String charset){
		if(value != null && !value.isEmpty()){
			try {
				// URLEncoder uses form encoding, so a space becomes "+"; null or empty input is
				// returned as given.
				value = URLEncoder.encode(value, charset); 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public static String urlDecode(String value){
		String charset = "UTF-8";
		return urlDecode(value, charset);
	}
	
	public static String urlDecode(String value, String charset){
		if(value != null && !value.isEmpty()){
			try {
				// Form decoding turns "+" into a space; a malformed "%" sequence throws
				// IllegalArgumentException, which this catch does not handle.
				value = URLDecoder.decode(value, charset); 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return value;
	}
    
	public static byte[] hexToByteArray(String hexString){
        byte[] byteArray = null;
        try {
			if(hexString != null){
		        if(hexString.length() > 0){
		        	// Two hex characters per byte, so an odd final character is ignored: "0aFF"
		        	// gives {10, -1}. Null or empty input returns null; an invalid digit is
		        	// printed and null is returned.
		        	byteArray = new byte[hexString.length() / 2]; 
					for(int i = 0; i < byteArray.length; i++){
						byteArray[i] = (byte)Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
					}
		        }
			}
		} catch (Exception e) {
			e.printStackTrace();
			byteArray = null;
		}
        return byteArray;
    }
	
	public static String byteArrayToHex(byte[] byteArray){
		String hexString = null;
		try {
			if(byteArray != null){
				if(byteArray.length > 0){
					StringBuffer strBuffer = new StringBuffer(byteArray.length * 2);
			        String hexNumber;
			        for(int i = 0; i < byteArray.length; i++){
			            // Masking with 0xFF turns a signed byte into 0 to 255, and the "0" prefix
			            // plus last two characters always yields two lowercase digits: -1 gives
			            // "ff", 10 gives "0a". Empty or null input returns null.
			            hexNumber = "0" + Integer.toHexString(0xFF & byteArray[i]);
			            strBuffer.append(hexNumber.substring(hexNumber.length() - 2));
			        }
			        if(strBuffer.length() > 0){
			        	hexString = strBuffer.toString();
			        }
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return hexString;
    }
	
	public static long roundLong(double val){
		long num = 0;
		try {
			// Math.round rounds halves toward positive infinity: 2.5 gives 3, -2.5 gives -2; NaN
			// gives 0.
			num = (long)Math.round(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public static int roundInt(double val){
		int num = 0;
		try {
			// Math.round(double) returns a long, and the int cast keeps only its low 32 bits for
			// values outside the int range.
			num = (int)Math.round(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public static long cellLong(double val){
		long num = 0;
		try {
			num = (long)Math.ceil(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public static int cellInt(double val){
		int num = 0;
		try {
			// Ceiling then cast: 1.2 gives 2 and -1.2 gives -1.
			num = (int)Math.ceil(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public static long floorLong(double val){
		long num = 0;
		try {
			num = (long)Math.floor(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public static int floorInt(double val){
		int num = 0;
		try {
			// Floor then cast: -1.5 gives -2.
			num = (int)Math.floor(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public static boolean isInteger(String val){
		boolean chk = false;
		try{
			// Long range, wider than isNumeric's int range; null throws NumberFormatException here
			// and gives false.
			Long.parseLong(val);
			chk = true;
		}catch(NumberFormatException e){
			chk = false;
		}
		return chk;
	}
	
	public static boolean isRealNumber(String val){
		boolean chk = false;
		try{
			// Accepts forms such as "1e3", "NaN" and padded text; null gives false.
			Double.parseDouble(val);
			chk = true;
		}catch(NumberFormatException | NullPointerException e){
			chk = false;
		}
		return chk;
	}
	
	public static String printStackTraceToString(Throwable t){
		StringBuffer buf = new StringBuffer();
		try {
			// Output holds only this throwable's own frames; causes are not included.
			buf.append(t.toString());
			buf.append("\n");
			StackTraceElement[] arr = t.getStackTrace();
			for(int i = 0; i < arr.length; i++){
				buf.append("\tat ");
				buf.append(arr[i].toString());
				buf.append("\n");
			}
		}catch (Exception e) {
			return t.toString();
		}
		return buf.toString();
	}
	
	public static void out(String message){
		System.out.println(new Date() + ": " + message);
	}
	
	public static void err(String message){
		System.err.println(new Date() + ": " + message);
	}
	
	public static void err(Throwable t){
		System.err.println(printStackTraceToString(t));
	}
	
	public static void err(Throwable t, String message){
		System.err.println(new Date() + ": " + message);
		t.printStackTrace(System.err);
	}
	
	public static boolean isBitValue(int value, int compare){
		// True when any bit of compare is set in value: 6 with 4 is true, 6 with 1 is false.
		return (value & compare) > 0 ? true : false; 
	}
}
