/*
 * Collects static date helpers that move values between three shapes: epoch milliseconds, strings
 * parsed or produced with SimpleDateFormat, and compact digit strings such as yyyyMMddHHmmss
 * handled by substring slicing. Database-style values of at least 19 characters, like "2017-04-19
 * 19:06:38", are cut at fixed offsets in getDataBaseDateTimeFormat, which getDataBaseYMDT builds
 * on, while splitYmdhmsMap feeds getDateFormatByYmdhms. Arithmetic either adds fixed millisecond
 * spans to a parsed Date or goes through Calendar. No state is shared between calls, because each
 * method creates its own formatter and Calendar.
 */
package lorrevex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <pre>
 * lorrevex.util 
 *    |_ DateUtils.java
 *
 * 시간관련 기능 모음
 *
 * </pre>
 */
public class DateUtils {
	
	/**
	 * Calendar field ids suitable as the pField argument of addDate. FIELD_DAY counts days within
	 * the year, so a roll on it wraps inside the same year.
	 */
	public static final int FIELD_YEAR = Calendar.YEAR;
	public static final int FIELD_MON = Calendar.MONTH;
	public static final int FIELD_DAY = Calendar.DAY_OF_YEAR;
	
	/**
	 * SimpleDateFormat patterns. The hyphenated ones match the literal format names that
	 * getDataBaseDateTimeFormat and getDateFormatByYmdhms compare against.
	 */
	public final static String yyyy_MM_dd_HHmm 		= "yyyy-MM-dd HH:mm";
	public final static String yyyy_MM_dd_HHmmss 		= "yyyy-MM-dd HH:mm:ss";
	public final static String yyyy_MM_dd_HHmm2			= "yyyy.MM.dd HH:mm";
	public final static String yyyy_MM_dd_HHmmss2 		= "yyyy.MM.dd HH:mm:ss";
	public final static String yyyy_MM_dd 				= "yyyy-MM-dd";
	public final static String yyyy_MM_dd2 				= "yyyy.MM.dd";
	public final static String yyyy_MM 					= "yyyy-MM";
	public final static String yyyy_MM2 				= "yyyy.MM";
	
	public final static String yyyyMMddHHmm 			= "yyyyMMddHHmm";
	public final static String yyyyMMddHHmmss 			= "yyyyMMddHHmmss";
	public final static String yyyyMMdd 				= "yyyyMMdd";
	public final static String yyyyMM 					= "yyyyMM";
	
	public final static String FMT_HM 					= "HH:mm";
	public final static String FMT_HM2 					= "HHmm";
	public final static String FMT_TIME 				= "HH:mm:ss";
	public final static String FMT_TIME2 				= "HHmmss";
	
	/**
	 * Besides serving as patterns, FMT_YEAR through FMT_SECOND and yyyyMMdd are the keys under
	 * which splitYmdhmsMap stores its pieces.
	 */
	public final static String FMT_YEAR 				= "yyyy";
	public final static String FMT_MON 					= "MM";
	public final static String FMT_DAY 					= "dd";
	
	public final static String FMT_HOUR 				= "HH";
	public final static String FMT_MINUTE				= "mm";
	public final static String FMT_SECOND 				= "ss";
	
	/**
	 * <pre>
	 * 설명 : 현재 날짜를 얻는다.
	 * 
	 * @return long
	 * </pre>
	 */
	public static long getCurrentTime(){

		// The Calendar's zone does not matter here: the result is epoch milliseconds, the same
		// value getCurrentTimeInMillis returns.
		Calendar calendar = Calendar.getInstance();

		Date date = calendar.getTime();
		return date.getTime();
	}
	
	
	/**
	 * <pre>
	 * 설명 : 서버 현재 날짜를 밀리세컨드를 포함해서 가져온다.
	 * 
	 * @return long
	 * </pre>
	 */
	public static long getCurrentTimeInMillis(){
		TimeZone currentTimeZone = TimeZone.getDefault();
		return Calendar.getInstance(currentTimeZone).getTimeInMillis();
	}
	
	
	/**
	 * <pre>
	 * 설명 : 현재날짜를 원하는 포멧으로 보여준다.
	 * 
	 * @param format
	 * @return String
	 * </pre>
	 */
	public static String getDateFormat(String format){
		// Formats the current instant in the JVM default time zone, because the new
		// SimpleDateFormat is given no other zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(getCurrentTime());
	}
	
	/**
	 * <pre>
	 * 설명 :밀리세컨드의 날짜 값을 원하는 포맷으로 변경한다.
	 * 
	 * @param time
	 * @param format
	 * @return String
	 * </pre>
	 */
	public static String getDateFormat(long time, String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date d = new Date(time);
		return sdf.format(d);
	}
	
	/**
	 * <pre>
	 * 설명 :"2017-04-19" 타입으로 된 문스를 밀리세컨드 값으로 바꾼다.
	 * 
	 * @param date
	 * @return long
	 * </pre>
	 */
	public static long stringToLong(String date) {
		// java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
		// otherwise. The result is local midnight of that day, so "2017-04-19" gives the start of
		// that day in the default zone.
		return java.sql.Date.valueOf(date).getTime();
	}

	/**
	 * <pre>
	 * 설명 :"20170419190638" 타입으로 된 문스를 밀리세컨드 값으로 바꾼다.
	 * 
	 * @param day
	 * @return long
	 * </pre>
	 */
	public static long charToLong(String day){
	    
		// Input must start with 14 digits in yyyyMMddHHmmss order, e.g. "20170419190638". Shorter
		// strings throw StringIndexOutOfBoundsException, and non-digits throw
		// NumberFormatException.
		String year = day.substring(0,4);
		String month = day.substring(4,6);
		String date = day.substring(6,8);
		String hour = day.substring(8,10);
		String min = day.substring(10,12);
		String sec = day.substring(12,14);
		
	    int y = Integer.parseInt(year);
	    // Calendar months are zero-based, so "04" becomes 3 for April.
	    int mon = Integer.parseInt(month) - 1;
	    int d = Integer.parseInt(date);
	    int h = Integer.parseInt(hour);
	    int m = Integer.parseInt(min);
	    int s = Integer.parseInt(sec);
	    
	    // The Calendar starts at the current instant, so the millisecond field is set too: the same
	    // input always gives the same value.
	    Calendar cal = Calendar.getInstance();
	    cal.set(Calendar.YEAR, y);
	    cal.set(Calendar.MONTH, mon);
	    cal.set(Calendar.DAY_OF_MONTH, d);
	    cal.set(Calendar.HOUR_OF_DAY, h);
	    cal.set(Calendar.MINUTE, m);
	    cal.set(Calendar.SECOND, s);
	    cal.set(Calendar.MILLISECOND, 0);
	    
	    return cal.getTime().getTime();
	}
	
	/**
	 * <pre>
	 * 설명 : DB용 날짜 보여주기 포멧
	 * 
	 * @param value
	 * @param format
	 * @return String
	 * </pre>
	 */
	public static String getDataBaseDateTimeFormat(String value, String format){
		
		// Every guard branch returns the input unchanged, so null, empty and shorter-than-19
		// values, as well as unlisted formats, all pass straight through.
		String ymd = value;
		
		if (value == null || value.isEmpty()) {
			ymd = value;
		} else if (value.length() < 19) {
			ymd = value;
		} else if (format == null || format.isEmpty()) {
			ymd = value;
		} else {
			// Offsets assume yyyy-MM-dd HH:mm:ss at the start of value; anything after position
			// 19, such as a trailing ".0", is dropped.
			if("yyyy-MM-dd HH:mm:ss".equals(format))
			{
				ymd = value.substring(0,19);
			}
			else if("yyyy-MM-dd HH:mm".equals(format))
			{
				ymd = value.substring(0,16);
			}
			else if("yyyy-MM-dd".equals(format))
			{
				ymd = value.substring(0,10);
			}
			else if("yyyyMMdd".equals(format))
			{
				ymd = value.substring(0,10).replace("-", "");
			}
			else if("HH".equals(format))
			{
				ymd = value.substring(11,13);
			}
			else if("mm".equals(format))
			{
				ymd = value.substring(14,16);
			}
			else if("ss".equals(format))
			{
				ymd = value.substring(17,19);
			}
			else if("yyyyMMddHHmmss".equals(format))
			{
				// Example: "2017-04-19 19:06:38.0" becomes "20170419" + "19" + "06" + "38" =
				// "20170419190638".
				ymd = value.substring(0,10).replace("-", "")
					+ value.substring(11,13)
					+ value.substring(14,16)
					+ value.substring(17,19);
			}
		}
		
		return ymd;
	}
	
	/**
	 * <pre>
	 * 설명 : DateTime 으로 들어오는 DB의 VaChar 타입인 날짜를 
	 * 단순 숫자형 년월일시분초 파라메터값으로 변환해서 보내준다.
	 * 
	 * @param value
	 * @return long
	 * </pre>
	 */
	public static long getDataBaseYMDT(String value){
		String ymdhms = "";
		long ymdt = -1;
		
		// -1 marks input too short to hold a full date-time. Otherwise the 14-digit string is read
		// as a number, e.g. 20170419190638L, which orders like the time it encodes because the
		// width is fixed.
		if ((value == null || value.isEmpty()) || value.length() < 19) {
			ymdt = -1;
		} else {
			ymdhms = DateUtils.getDataBaseDateTimeFormat(value, "yyyyMMddHHmmss");
			
			if (ymdhms == null || ymdhms.isEmpty()) {
				ymdt = -1;
			} else {
				ymdt = Long.parseLong(ymdhms);
			}
		}
		
		return ymdt;
	}
	
	/**
	 * <pre>
	 * 설명 : 년월일과 시분초를 받아 년월일시분초 로 만들어서 날짜 형태로 변환해서 보낸다.
	 * 
	 * @param ymd
	 * @param h
	 * @param m
	 * @param s
	 * @return long
	 * </pre>
	 */
	public static long getYMDT(String ymd, int h, int m, int s){
		String ymdhmd = "";
		long ymdt = -1;
		
		// Rejected input returns -1. ymdhmd is set to "-1" here, but only ymdt is returned.
		if ((ymd == null || ymd.isEmpty()) || ymd.length() > 8 ||
			(!(-1 < h) || !(h < 60 )) ||
			(!(-1 < m) || !(m < 60 )) ||
			(!(-1 < s) || !(s < 60 ))
		){
			ymdhmd = "-1";
		} else {
			ymdhmd += ymd;
			// Each part is padded to two digits: "20170419" with 9, 5, 30 gives "20170419090530".
			ymdhmd += h<10 ? "0"+String.valueOf(h) : String.valueOf(h);
			ymdhmd += m<10 ? "0"+String.valueOf(m) : String.valueOf(m);
			ymdhmd += s<10 ? "0"+String.valueOf(s) : String.valueOf(s);
			
			// The length check catches a ymd shorter than 8 characters: "201704" makes only 12
			// digits and returns -1.
			if (ymdhmd == null || ymdhmd.isEmpty() || ymdhmd.length() != 14) {
				ymdt = -1;
			} else {
				ymdt = Long.parseLong(ymdhmd);
			}
		}
		
		return ymdt;
	}
	
	/**
	 * <pre>
	 * 설명 : 스트링으로 받은 년월일시분초를 분해해서 맵에 각각 배치 후 보내준다.
	 * 
	 * @param ymdhms
	 * @return DataMap
	 * </pre>
	 */
	public static DataMap splitYmdhmsMap(String ymdhms) {
		DataMap res = null;
		
		// 14자리 이상이어야 맵을 만든다.
		if (ymdhms != null && !ymdhms.isEmpty() && ymdhms.length() >= 14) {
			// Example: "20170419190638000" stores yyyy=2017, MM=04, dd=19, HH=19, mm=06, ss=38 and
			// yyyyMMdd=20170419; characters past position 14 are ignored.
			res = new DataMap();
			
			res.put(FMT_YEAR, ymdhms.substring(0, 4));
			res.put(FMT_MON, ymdhms.substring(4, 6));
			res.put(FMT_DAY, ymdhms.substring(6, 8));
			res.put(FMT_HOUR, ymdhms.substring(8, 10));
			res.put(FMT_MINUTE, ymdhms.substring(10, 12));
			res.put(FMT_SECOND, ymdhms.substring(12, 14));
			res.put(yyyyMMdd, res.getString(FMT_YEAR) + res.getString(FMT_MON) + res.getString(FMT_DAY));
		}
		
		return res;
	}
	
	/**
	 * <pre>
	 * 설명 :  스트링으로 된 년월일시분초를 원하는 포멧으로 변환해서 보낸다.
	 * 
	 * @param ymdhms
	 * @param format
	 * @return String
	 * </pre>
	 */
	public static String getDateFormatByYmdhms(String ymdhms, String format){
		
		DataMap ymdHmsMap = splitYmdhmsMap(ymdhms);
		
		String res = null;
		
		// Returns null both when the input is too short and when format is none of the three
		// listed patterns.
		if (ymdHmsMap != null && ymdHmsMap.size() > 0 && ymdhms.length() >= 14) {
			if("yyyy-MM-dd HH:mm:ss".equals(format))
			{
				res = ymdHmsMap.getString(FMT_YEAR) + "-"
					+ ymdHmsMap.getString(FMT_MON) + "-"
					+ ymdHmsMap.getString(FMT_DAY) + " "
					+ ymdHmsMap.getString(FMT_HOUR) + ":"
					+ ymdHmsMap.getString(FMT_MINUTE) + ":"
					+ ymdHmsMap.getString(FMT_SECOND);
			}
			else if("yyyy-MM-dd HH:mm".equals(format))
			{
				res = ymdHmsMap.getString(FMT_YEAR) + "-"
					+ ymdHmsMap.getString(FMT_MON) + "-"
					+ ymdHmsMap.getString(FMT_DAY) + " "
					+ ymdHmsMap.getString(FMT_HOUR) + ":"
					+ ymdHmsMap.getString(FMT_MINUTE);
			}
			else if("yyyy-MM-dd".equals(format))
			{
				res = ymdHmsMap.getString(FMT_YEAR) + "-"
					+ ymdHmsMap.getString(FMT_MON) + "-"
					+ ymdHmsMap.getString(FMT_DAY);
			}
		}
		
		return res;
	}

	/**
	 * <pre>
	 * 설명 : 두 날짜의 차이를 밀리세컨드 만큼 나타낸다.
	 * 
	 * @param startDate
	 * @param endDate
	 * @param dateFormat
	 * @return long
	 * </pre>
	 */
	public static long getDifferenceMillis(String startDate, String endDate, String dateFormat) {
	
		// Both strings must fit dateFormat. A parse failure is printed and 0 is returned, the same
		// as for two equal dates. The result is negative when endDate precedes startDate.
		long diff = 0;
	
		try {
			SimpleDateFormat format = new SimpleDateFormat(dateFormat);
			
			Date FirstDate = format.parse(startDate);
			Date SecondDate = format.parse(endDate);
	
			diff = SecondDate.getTime() - FirstDate.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return diff;
	}
	
	/**
	 * <pre>
	 * 설명 : 두 날짜 간의 차이를 일단위로 구분해서 보여줌(시간간격무시)
	 * 
	 * @param startDate
	 * @param endDate
	 * @param dateFormat
	 * @return long
	 * </pre>
	 */
	public static long getDifferenceDay(String startDate, String endDate, String dateFormat) {
	
		long month = 0;
	
		try {
			// Integer division truncates toward zero, so 36 hours gives 1 and -36 hours gives -1.
			long ticks_day = DateUtils.getDifferenceMillis(startDate, endDate, dateFormat) / (1000 * 60 * 60 * 24);
			
			month = ticks_day;
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return month;
	}
	
	/**
	 * <pre>
	 * 설명 : 해당 달의 마지막 날짜를 구한다.
	 * 
	 * @param year
	 * @param month
	 * @return int
	 * </pre>
	 */
	public static int getLastDay(int year, int month)
	{
		// Calendar 구현체를 하나 구한다. 기본값은 현재 날짜로 설정된다.
		Calendar cal = Calendar.getInstance();
	
		// 파라미터로 받은 년/월로 설정한다. 이 때 일은 1일로 설정한다.
		cal.set(year, (month - 1), 1);
	
		// 이번달의 마지막 일을 리턴한다.
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	
	/**
	 * <pre>
	 * 설명 : 날짜를 하루 단위로 더하거나 뺀다.
	 * 
	 * @param date
	 * @param days
	 * @param format
	 * @return String
	 * @throws ParseException
	 * </pre>
	 */
	public static String addDays(String date, int days, String format) throws ParseException{
		
		// The 1000L literal makes the product long, so large day counts do not overflow int: 30
		// days is 2,592,000,000 ms, beyond Integer.MAX_VALUE.
		SimpleDateFormat dd = new SimpleDateFormat(format);
		Date date2 = dd.parse(date);
		date2.setTime( date2.getTime() + ( days * (1000L*60*60*24) ) );
		return dd.format(date2); 
		
	}

	/**
	 * <pre>
	 * 설명 : 날짜를 하루 단위로 더하거나 뺀다.
	 * 
	 * @param date
	 * @param days
	 * @param format
	 * @return String
	 * @throws ParseException
	 * </pre>
	 */
	public static String addDays(Date date, int days, String format) throws ParseException{
		
		SimpleDateFormat dd = new SimpleDateFormat(format);
		// This overload changes the caller's Date object in place before formatting it.
		date.setTime( date.getTime() + ( days * (1000L*60*60*24) ) );
		return dd.format(date); 
		
	}
	
	
	
	/**
	 * <pre>
	 * 설명 : 날짜를 시간 단위로 더하거나 뺀다.
	 * 
	 * @param date
	 * @param hours
	 * @param format
	 * @return String
	 * @throws ParseException
	 * </pre>
	 */
	public static String addHours(String date, double hours, String format) throws ParseException{
		
		SimpleDateFormat dd = new SimpleDateFormat(format);
		Date date2 = dd.parse(date);
		// Fractional hours work, e.g. 1.5 adds 5,400,000 ms. The cast drops any sub-millisecond
		// remainder.
		date2.setTime( date2.getTime() + (long)( hours * (1000*60*60) ) );
		return dd.format(date2); 
		
	}
	
	/**
	 * <pre>
	 * 설명 : 날짜를 분 단위로 더하거나 뺀다.
	 * 
	 * @param date
	 * @param minutes
	 * @param format
	 * @return String
	 * @throws ParseException
	 * </pre>
	 */
	public static String addMinutes(String date, long minutes, String format) throws ParseException{
		
		SimpleDateFormat dd = new SimpleDateFormat(format);
		Date date2 = dd.parse(date);
		// minutes is long, so the product is computed in long arithmetic.
		date2.setTime( date2.getTime() + (long)( minutes * (1000*60) ) );
		return dd.format(date2); 
		
	}

	/**
	 * <pre>
	 * 설명 : 날짜를 계산할때 사용한다.
	 * 
	 * @param yyyyMMdd
	 * @param day
	 * @return String
	 * @throws Exception
	 * </pre>
	 */
	public static String addDay(String yyyyMMdd, int day) throws Exception{
		
	    String trim_yyyyMMdd = trimDateStr(yyyyMMdd);
	    String date_result = addDate(trim_yyyyMMdd, day, Calendar.DAY_OF_YEAR, "yyyyMMdd", "yyyyMMdd");
	    
	    int before_mon = Integer.parseInt( trim_yyyyMMdd.substring(4, 6) );
	    int after_mon = Integer.parseInt( date_result.substring(4, 6) );
	    int year = Integer.parseInt( date_result.substring(0, 4) );
	    // 12월 셋팅일 때 날짜 계산 이후 연도와 날짜가 인식이 되지 않아 예외처리
	    if( before_mon > 9 && after_mon < 5 )
		{
		    year++; 
		}
	    else if( before_mon < 5 && after_mon > 9 )
		{
		    year--; 
		}
	    
	    date_result = year + date_result.substring(4);
	    
	    // The returned value starts from the adjusted year followed by the trimmed input's month
	    // and day, rolled by day through addDate with yyyyMMdd on both sides.
	    return addDate(year + trim_yyyyMMdd.substring(4), day, Calendar.DAY_OF_YEAR, "yyyyMMdd", "yyyyMMdd");
	}
	
	/**
	 * <pre>
	 * 설명 : 날짜 형식으로 변환한다.
	 * 
	 * @param date
	 * @return String
	 * @throws Exception
	 * </pre>
	 */
	public static String trimDateStr(String date) throws Exception{
		
	    // Keeps only the ASCII digits 0-9, in order: "2017.04-19" becomes "20170419", and input
	    // with no digits gives "".
	    char[] cArr = new char[date.length()];
	    date.getChars(0, date.length(), cArr, 0);

	    char[] intChar = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};

	    boolean isDateChar;
	    
	    StringBuffer result = new StringBuffer();
	    
	    for (int i = 0; i < cArr.length; i++) {
		char c = cArr[i];
		isDateChar = false;

		for (int j = 0; j < intChar.length; j++) {
		    if (c == intChar[j]) {
			isDateChar = true;
			break;
		    }
		}

		if (isDateChar) {
		    result.append(c);
		}
	    }
	    return result.toString();
	}
	
	
	/**
	 * <pre>
	 * 설명 : 날짜를 계산할때 사용한다.
	 * 
	 * @param pDate
	 * @param pAmount
	 * @param pField
	 * @param ddd
	 * @param returnFormat
	 * @return String
	 * @throws Exception
	 * </pre>
	 */
	public static String addDate(
	    String pDate, int pAmount, int pField, String ddd, String returnFormat) throws Exception{
		
	    Date d = new SimpleDateFormat(ddd).parse(pDate);
	    Calendar c = Calendar.getInstance();
	    c.setTime(d);
	    // roll changes only pField and wraps within its range without carrying into larger fields.
	    // With DAY_OF_YEAR, adding 5 days to 2017-12-30 yields 2017-01-04.
	    c.roll(pField, pAmount);
	    Date d2 = c.getTime();
	    
	    return new SimpleDateFormat(returnFormat).format(d2);
	}
	
	/**
	 * <pre>
	 * 설명 : 포멧형식의 날짜를 얻는다.
	 * 
	 * @param format
	 * @return String
	 * </pre>
	 */
	public static String getDateStr(String format){

		// getTime goes through a GMT+09:00 Calendar, but the Date it yields is a zone-free
		// instant, and this formatter renders it in the JVM default zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(getTime());
	}
	
	/**
	 * <pre>
	 * 설명 : java.util.Date 를 얻는다.
	 * 
	 * @return Date
	 * </pre>
	 */
	public static Date getTime(){

		return getCalendar().getTime();
	}
	
	/**
	 * <pre>
	 * 설명 : 시간정보가 담긴 Calendar 객체를 얻는다.
	 * 
	 * @return Calendar
	 * </pre>
	 */
	public static Calendar getCalendar(){
		Calendar cal = Calendar.getInstance();
		// Setting the zone affects field reads such as get(Calendar.HOUR_OF_DAY) on this Calendar,
		// not the instant returned by getTime.
		cal.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
		return cal;
	}
	
	
	/**
	 * <pre>
	 * 설명 :입력된 날짜가 어떤 날짜를 가리키는 지 알려 준다.
	 * 
	 * @param strDate
	 * @param amonth
	 * @return String
	 * @throws Exception
	 * </pre>
	 */
	public static String cal(String strDate, int amonth) throws Exception {

		// 해당 날짜
		String strY 	= strDate.substring(0, 4);
		String strM 	= strDate.substring(4, 6);
		String strD 	= strDate.substring(6, 8);

		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, hence the - 1 on the parsed month.
		cal.set(Integer.parseInt(strY), Integer.parseInt(strM) - 1, Integer.parseInt(strD));

		// 해당 날짜에 amonth 개월을 더한다.
		cal.add(Calendar.MONTH, amonth);

		// 바뀐 년과 달을 새로운 변수에 맵핑
		String customDate_Y = "" + cal.get(Calendar.YEAR);

		// + 1 turns the zero-based month back into 1-12, and the check below pads single digits,
		// so 6 becomes "06".
		String customDate_M = "" + (cal.get(Calendar.MONTH) + 1);

		String customDate_D = "" + cal.get(Calendar.DATE);

		String customDate = "";
		
		if(customDate_M.length() == 1)
			customDate = customDate_Y + "0" + customDate_M;
		else
			customDate = customDate_Y + customDate_M;

		// The day is taken from the Calendar, so it is clamped to the target month: "20170131"
		// with 1 gives "20170228".
		customDate += customDate_D.length() == 1 ? "0" + customDate_D : customDate_D;

		return customDate;
	}
    
}
