/*
 * Keeps a table of key/value string pairs that are stored as hex text and decoded when the class
 * initialises, so ENTRIES holds plain strings afterwards. lookup takes the tail of its input from
 * the last occurrence of a decoded marker, lower-cases it and compares it with each key to pick a
 * value, falling back to a fixed default. decode reverses the encoding byte by byte, and each
 * output byte depends on the one before it, so a stored string can only be decoded whole and from
 * its start.
 */
package com.lorvavo.utils;

public final class StringDecryptor 
{
	
	//encoded key/value pairs; the last entry has an empty key
	
	public static final String[][] ENTRIES = {{decode("18682162"), decode("406a78747f3569216275")},
			{decode("183a646e"), decode("57647569707f7760687374342c6d7f3f3a7a7f636873783f2b64777d7f73773d3966647e746a66")},
			{decode("183a6760"), decode("406a78747f352220356b2b396760")},
			{decode("183a626a"), decode("406a78747f352220356b706a78747f")},
			{decode("18397e72"), decode("57647569707f77606873743435796264642c2b7273627179")},
			{decode("18397a68"), decode("5f717973773f387a68")},
			{decode("1838"), decode("426468792e2a69787d72")},
			{decode("18387a786775"), decode("57647569707f77606873743435796264642c2b7273627179")},
			{decode("183879747d"), decode("426468792e2a69787d72")},
			{decode("18386675"), decode("426468792e2a69787d72")},
			{decode("183f7e79"), decode("57647569707f776068737434376b716d6863")},
			{decode("183f7e796e"), decode("57647569707f776068737434376b716d6863")},
			{decode("183e6868"), decode("57647569707f77606873743435796264642c2b7273627179")},
			{decode("183c7b7a"), decode("5f717973773f3d7b7a")},
			{decode("183c666066"), decode("57647569707f77606873743422203f666066")},
			{decode("183c68"), decode("57647569707f77606873743422203f68666c")},
			{decode("1833"), decode("426468792e2a69787d72")},
			{decode("1833696c"), decode("426468792e32696c74")},
			{decode("1833696c74"), decode("426468792e32696c74")},
			{decode("18317e66"), decode("57647569707f776068737434307e6262393966647e746a66")},
			{decode("18317e6262"), decode("426468792e2a69787d72")},
			{decode("18316f6077"), decode("5f717973773f306f6077")},
			{decode("18316f62"), decode("5f717973773f306f6077")},
			{decode("18316c"), decode("57647569707f7760687374342220327e62626765646e6c71")},
			{decode("1837767d"), decode("426468792e2a69787d72")},
			{decode("18362b33"), decode("57616478733522203568607767726b")},
			{decode("18362c20"), decode("57616478733537683120393478606c")},
			{decode("18362c23"), decode("57616478733537683120393478606c")},
			{decode("18362c31"), decode("57616478733537683120393478606c")},
			{decode("18362c34"), decode("406a78747f352c6d7f3f3668607767726b")},
			{decode("18362c37"), decode("406a78747f352220352c37")},
			{decode("1836776c"), decode("406a78747f352b71697f7d6a68717d")},
			{decode("18366837"), decode("576164787335222035686077")},
			{decode("18366836"), decode("576164787335222035686077")},
			{decode("18366831"), decode("406a78747f35376831")},
			{decode("18366866"), decode("57647569707f7760687374342c6d7f3f36686a72686e3538736273687a7a7f776064")},
			{decode("18366860"), decode("406a78747f3537686077")},
			{decode("1836686077"), decode("406a78747f3537686077")},
			{decode("18366862"), decode("406a78747f3537686077")},
			{decode("1836686226"), decode("406a78747f35376831")},
			{decode("1836686273"), decode("57616478733537686077")},
			{decode("18366b61"), decode("57647569707f7760687374342c6d7f3f366b2b376f746d767571")},
			{decode("18347d75"), decode("576164787335357d75")},
			{decode("182b6177"), decode("57647569707f7760687374342a6177")},
			{decode("182b6b7c"), decode("5f717973773f2a6b7c")},
			{decode("182b7576"), decode("57647569707f7760687374342c6d7f3f366b2b286a6d6762776a73726f")},
			{decode("182b7571"), decode("57647569707f7760687374342c6d7f3f366b2b286a6d6762776a73726f")},
			{decode("182b77686a"), decode("426468792e2a69787d72")},
			{decode("18296666"), decode("57647569707f77606873743422202a66662a3b797768776263756374")},
			{decode("182964"), decode("426468792e2a69787d72")},
			{decode("18296a6e61"), decode("5761647873352220286b362a6271787861647873")},
			{decode("18297367"), decode("57647569707f776068737434287367")},
			{decode("18286e"), decode("426468792e2a69787d72")},
			{decode("182f6066"), decode("57647569707f77606873743422202c6066")},
			{decode("182f6668"), decode("57647569707f77606873743422203b797768776263756374")},
			{decode("182f7979"), decode("426468792e2a69787d72")},
			{decode("182c6362"), decode("57616478733522202f6362")},
			{decode("182c6f79"), decode("5761647873352220356b2b2f6f79")},
			{decode("182c6f6e"), decode("5761647873352220356b2b2f6f6e")},
			{decode("182c7276"), decode("57647569707f7760687374342c6d7f3f366b2b2f6d686c6d")},
			{decode("18236074"), decode("426468792e2a69787d72")},
			{decode("1823616a"), decode("57647569707f7760687374342c6d7f3f366b2b3d686e737c")},
			{decode("1823616a7e"), decode("57647569707f7760687374342c6d7f3f366b2b3d686e737c")},
			{decode("1821"), decode("57647569707f77606873743422203b79776877626375")},
			{decode("1821666c"), decode("57647569707f77606873743420666c")},
			{"", decode("1c7070")}
	};
	
	//decodes a hex string whose bytes are XOR-chained with a fixed key
	public static String decode(String h) {
		// Any exception inside is caught and turns into an empty result, including the index error
		// on empty input, where b[0] does not exist.
		try {
		    int l = h.length();
		    char[] hc = h.toCharArray();
		    // Two hex characters make one byte, so with an odd length the last character is
		    // ignored.
		    byte[] b = new byte[l / 2];
		    for (int i = 0; i < l / 2; i++) {
		    	// Only lower-case hex digits are recognised. For the pair '7f', 7 shifted left
		    	// four gives 0x70, and OR 0xf gives 0x7f. Any other character gives indexOf -1,
		    	// which makes the whole byte 0xFF.
		    	b[i] = (byte) ((byte) "0123456789abcdef".indexOf(hc[2*i]) << 4
		    			| (byte) "0123456789abcdef".indexOf(hc[2*i+1]));
		    }
		    b[0] ^= 0x36;
			for(int i = 1; i < b.length; ++i) {
				// b[i-1] is already decoded at this point, so the chain runs on plain bytes. Input
				// 0x10, 0x20 gives 0x10^0x36 = 0x26, then 0x20^0x26^0x75 = 0x73.
				b[i] ^= b[i-1] ^ 0x75;
			}
		    return new String(b, "UTF-8");
		} catch (Exception e) {
		    // On failure the stack trace is printed and an empty string is returned instead of an
		    // exception.
		    e.printStackTrace();
		}
		return "";
	}
	
	//returns the value whose key equals the lower-cased tail of the input, or the default value
	public static String lookup(String url) {
		// This default uses the same encoded value as the last entry, whose key is empty.
		String result = decode("1c7070");
		// The search starts at the last marker, so when the input holds several markers only the
		// final segment is matched.
		int urlStart = url.lastIndexOf(decode("18"));
		if(urlStart < 0) {
			return result;
		}
		// The tail keeps the marker itself, and every key but the last starts with the same
		// encoded byte as the marker, so keys are compared with the marker included. Lower-casing
		// makes the match ignore case in the input.
		String d = url.substring(urlStart, url.length()).toLowerCase();
	    if (d != null && !"".equals(d)) {
	    	// The scan does not stop at the first match, so if two entries share a key the later
	    	// one wins.
	    	for (int i = 0; i < ENTRIES.length; i++) {
	    		if(d.equals(ENTRIES[i][0])) {
			    	result = ENTRIES[i][1];
			    }
	    	}
	    }
	    // Returns the default when no key equals the tail.
	    return result;
	}
}
