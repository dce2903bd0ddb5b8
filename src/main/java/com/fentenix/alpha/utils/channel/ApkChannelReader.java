/*
 * Finds the first APK zip entry whose name starts with META-INF/ia1 and turns the text after ia1
 * into a string by reading it as hex pairs. Only entry names are scanned; no entry content is
 * read.
 */
package com.fentenix.alpha.utils.channel;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 讀取APK渠道信息
 */
public class ApkChannelReader {
	
	// @return "" if no channel entry is found
	@SuppressWarnings("rawtypes")
	public static String readApkChannel(File apkFile) throws IOException, IllegalArgumentException {
		String content = "";
		ZipFile zipFile = new ZipFile(apkFile);
		Enumeration entries = zipFile.entries();
		// Stops at the first match; content is reset after each miss, so it ends empty when
		// nothing matches.
		while(entries.hasMoreElements()){
			ZipEntry entry = (ZipEntry)entries.nextElement();
			content = entry.getName();
			if(content.startsWith("META-INF/ia1")){
				
				break;
			}else{
				content = "";
			}
		}
		zipFile.close();
		
		if(!content.equals("")){
			
			// indexOf finds the ia1 inside the matched prefix, since META-INF/ holds none. For
			// META-INF/ia11434 the rest is "1434", which hexToAscii turns into "AC".
			int startIndex = content.indexOf("ia1") + "ia1".length();
			content = content.substring(startIndex);
			content = hexToAscii(content);
		}
		return content;
	}
	
	/**
	 * <p><b>函数名称</b>：hexToAscii</p>
	 *
	 * <p>函数功能描述：十六进制字符串转ASCII字符串</p>
	 */
	public static String hexToAscii(String src){     
	    // 用于接收转换结果      
	    char[] result = new char[src.length()/2];      
	    // 每两个字符一循环      
	    char[] chars = src.toCharArray();      
	    // Expects an even length; each pair gives one char, with the first digit as the low nibble
	    // and the second as the high one.
	    for(int i = 0, j = 0; i < chars.length; i += 2, j += 1){     
	        // 第二个字符向高位移动4位，第一个字符占低位      
	    	if(chars[i]>='0' && chars[i]<='9'){
	    		// Characters outside 0-9 and a-f, including uppercase A-F, keep their raw char
	    		// values.
	    		chars[i] -= '0'; 
	    	}else if(chars[i] >= 'a' && chars[i] <= 'f'){
	    		chars[i] -= 'a'; 
	    		chars[i] += 10; 
	    	}
	    	
	    	if(chars[i+1]>='0' && chars[i+1]<='9'){
	    		chars[i+1] -= '0'; 
	    	}else if(chars[i+1] >= 'a' && chars[i+1] <= 'f'){
	    		chars[i+1] -= 'a'; 
	    		chars[i+1] += 10; 
	    	}
	   
	           
	        // For "14": '1' becomes 1, '4' becomes 4, and 1 + (4 << 4) = 65, which is 'A'.
	        result[j] = (char) (chars[i] + (chars[i + 1] << 4));      
	    }
	    return new String(result);
	    } 
}
