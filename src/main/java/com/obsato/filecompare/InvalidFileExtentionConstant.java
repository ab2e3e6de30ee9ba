/*
 * Checks a file extension against a fixed list of image, office-document, audio and video types.
 */
package com.obsato.filecompare;

import java.util.Arrays;
import java.util.List;

public class InvalidFileExtentionConstant {

	public static List<String> invalidExtentionList = null;
	
	public static boolean isValidExtention(String fileExtention)
	{
		String[] arr = {"BMP", "CAL", "FAX", "GIF", "IMG", "JBG", "JPE", "JPEG", "JPG",
								  "MAC","PNG", "PSD", "TIFF", "WMF", "DOC", "DOCX", "XLS","XLT", "XLSX", "PPT",
								  "PPS", "PDF", "PPTX", "3GP", "AVI","DIVX", "FLV", "MP3","MP4", "MKV","WAV", "MPEG","WMV"
								};
		invalidExtentionList = Arrays.asList(arr);
		
		// Entries are upper case, so the match ignores case: "jpg" becomes "JPG", is found, and
		// gives false. A null argument throws.
		return !invalidExtentionList.contains(fileExtention.toUpperCase());
	}
}
