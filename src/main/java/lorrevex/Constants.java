/*
 * Holds shared string constants: encoding names, delimiter characters, yes/no and gender codes,
 * and the map keys used to describe image sizes, upload limits and uploaded-file metadata. Nothing
 * here has behavior. The values matter only where other code uses them as lookup keys or
 * separators, so changing a value changes what those lookups find.
 */
package lorrevex;

public class Constants {
	
	/**
	 * UTF-8 is a charset name that every Java runtime is required to support.
	 */
	public final static String CHARSET 						= "UTF-8";
	/**
	 * DELIMITER is a caret. When passed to String.split it must be quoted, since ^ is a
	 * regular-expression anchor.
	 */
	public final static String DELIMITER 					= "^";
	public final static String DELIMITER_COMMA 				= ",";
	public final static String DELIMITER_DASH 				= "-";
	public final static String DELIMITER_UNDER_BAR			= "_";
	public final static String DELIMITER_EMAIL  			= "@";
	public final static String DELIMITER_CR_LF 				= "\r\n";
	
	public final static String ICONV_CHARSET_EUC_KR 		= "euc-kr";
	public final static String ICONV_CHARSET_8859_1 		= "8859_1";
	public final static String ICONV_CHARSET_KSC5601 		= "KSC5601";
	public final static String ICONV_CHARSET_MS949 			= "MS949";
	public final static String ICONV_CHARSET_CP933 			= "CP933";
	public final static String ICONV_CHARSET_IOS_8859_1 	= "iso-8859-1";
	public final static String ICONV_CHARSET_X_WINDOWS_949 	= "x-windows-949";
	public final static String ICONV_CHARSET_UTF_8			= "utf-8";
	public final static String ICONV_CHARSET_UTF_16			= "utf-16";
	
	public final static String YES 							= "y";
	public final static String NO 							= "n";

	public final static String GENDAR_MAIL  				= "male";
	public final static String GENDAR_FEMAIL 				= "female";
	public final static String GENDAR_NONE 					= "none";
	
	
	public final static String MAPKEY_CODE				 				= "code";
	public final static String MAPKEY_NAME				 				= "name";
	public final static String MAPKEY_VALUE				 				= "value";
	
	public final static String MAPKEY_IMAGE_WIDTH 						= "width";
	public final static String MAPKEY_IMAGE_HEIGHT 						= "height";
	
	public final static String MAPKEY_FILE_EXTENSION					= "file_extension";
	public final static String MAPKEY_LIMIT_FILESIZE					= "limit_filesize";
	public final static String MAPKEY_MAX_COUNT							= "max_count";
	
	public final static String FILE_KEY_CONTENT_TYPE					= "content_type";
	public final static String FILE_KEY_SOURCE_FILENAME					= "source_filename";
	public final static String FILE_KEY_UPLOAD_FILENAME					= "upload_filename";
	
	public final static String FILE_KEY_IMG_SRC							= "img_src";
	public final static String FILE_KEY_NO								= "no";
	public final static String FILE_KEY_FORM_INPUT_FILE					= "form_input_file";
	public final static String FILE_KEY_SIZE							= "file_size";
	
	/**
	 * FILE_KEY_IMG_WIDTH has the same value as MAPKEY_IMAGE_WIDTH ("width"), so in one map both
	 * names address the same entry.
	 */
	public final static String FILE_KEY_IMG_WIDTH						= "width";
	/**
	 * The value is spelled "hight", and writers and readers of this entry must use this exact
	 * string to meet.
	 */
	public final static String FILE_KEY_IMG_HIGHT						= "hight";
	public final static String FILE_KEY_SAVE_DIR						= "save_dir";
	public final static String FILE_KEY_DOWN_URL						= "download_url";
	
	
	
}
