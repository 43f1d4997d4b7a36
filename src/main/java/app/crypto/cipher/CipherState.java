/*
 * Per-call cipher settings: a mode flag, an enable flag and a 32-entry key array that
 * CipherEngine.setKey fills.
 */
package app.crypto.cipher;

public class CipherState {
	// 1 = 加密, 0 = 解密
	public int mode = 1;

	public boolean enabled = true;

	public int[] keys = new int[32];
}
