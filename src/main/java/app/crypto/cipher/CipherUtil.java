/*
 * Wraps CipherEngine in string-to-string helpers. encrypt turns UTF-8 text into cipher bytes and
 * then into Base64 text. decrypt Base64-decodes its input, runs the engine in decrypt mode and
 * reads the result as UTF-8. Each call builds its own CipherState and engine, so no state is
 * shared between calls. Both methods catch every exception, print its stack trace and return null
 * instead of throwing.
 */
package app.crypto.cipher;

import codec.base64.Base64Decoder;
import codec.base64.Base64Encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CipherUtil {
	
	/**
	 * 加密，结果为 Base64 文本
	 */
	public static String encrypt(String data){
		try {
			
			CipherState state = new CipherState();
			state.enabled = true;
			// 1 = 加密
			state.mode = 1;
			byte[] key = "".getBytes();
			CipherEngine engine = new CipherEngine();
			// The engine is keyed only when the key is exactly 16 bytes; any other length reaches
			// the thrown exception and ends in a null result.
			if (key != null && key.length == 16) {
				state.mode = 1;
				engine.setKey(state.keys, key);
				byte[] cipherData = engine.process(state, data.getBytes("UTF-8"));
				Base64Encoder coder = new Base64Encoder();
		        ByteArrayInputStream bain;
		        ByteArrayOutputStream baout;
		        String s;
		            baout = new ByteArrayOutputStream();
		            bain = new ByteArrayInputStream(cipherData);
		        try {
		      		coder.encode(bain, baout);
		      		// Base64 output is ASCII, so decoding the buffer as ISO-8859-1 maps each byte
		      		// to one character unchanged.
		      		s = baout.toString("8859_1");
		  		} catch (Exception ex) {
		  			 throw new Error("CharacterEncoder.encode internal error");
		  		}
		        if ((s != null) && (s.trim().length() > 0)) {  
		        	Pattern pattern = Pattern.compile("");  
		        Matcher   matcher = pattern.matcher(s); 
		        return   matcher.replaceAll(""); 
		        }
		        return s;
		        
			} else {
				throw new Exception("key error!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 解密 Base64 文本
	 */
	public static String decrypt(String data){
		try {
			CipherState state = new CipherState();
			state.enabled = true;
			// 0 = 解密
			state.mode = 0;
			byte[] key = "".getBytes();
			CipherEngine engine = new CipherEngine();
			// Unlike encrypt, this path keys the engine through init and does no length check of
			// its own.
			engine.init(state, key);
			byte[] plainData = engine.process(state, new Base64Decoder().decode(data));
			return new String(plainData,"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
