/*
 * Converts bytes to uppercase hexadecimal, two digits per byte. toHexUpper and toHexOrNull give
 * the same text for a non-empty array, but an empty array gives "" from the first and null from
 * the second. dumpImageHex reads a file at a fixed path, prints its hex form and writes it to
 * another fixed path, ignoring IOException.
 */
package com.rallelin.mllmattress.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class HexUtils {
   public static void dumpImageHex(String[] args) throws Exception {
       try{
           StringBuffer result = new StringBuffer();
           FileInputStream stream = new FileInputStream("c:/work/345.jpg");
           BufferedInputStream bis = new BufferedInputStream(stream);
           ByteArrayOutputStream bos = new ByteArrayOutputStream();
           byte[] buffer = new byte[1024];
           int c;
           while ((c = stream.read(buffer)) != -1) {
               bos.write(buffer, 0, c);
           }
           byte[] dataBytes = bos.toByteArray();

           System.out.println("++++"+toHexUpper(dataBytes));
           String hex = toHexUpper(dataBytes);
           PrintWriter out = new PrintWriter(new FileWriter("c:/work/today.txt"));
           out.println(hex);
           out.close();

       } catch (IOException e) {

       }
    }

    public static String toHexUpper(byte[] array){
        String result = "";
        for ( int i = 0; i < array.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255, so -1 becomes ff rather
                // than ffffffff.
                int nTmp = array[i] & 0xFF;
                String sHex = Integer.toHexString( nTmp );
                // Single-digit values get a leading 0: the byte 10 gives "a", written as "0a" and
                // uppercased to "0A".
                if ( sHex.length() == 1 )
                    result += ( "0" + sHex );
                else
                    result += sHex;
        }
        return result.toUpperCase();
    }

    public static String toHexOrNull(byte[] array){
        String result = null;
        StringBuilder sbBuilder = new StringBuilder("");
        // Null or empty input leaves the result null instead of an empty string.
        if (array != null && array.length > 0) {
            for ( int i = 0; i < array.length; i++) {
                int nTmp = array[i] & 0xFF;
                String sHex = Integer.toHexString( nTmp );
                if ( sHex.length() < 2 )
                    sbBuilder.append(0);
                sbBuilder.append( sHex );
            }
            result = sbBuilder.toString().toUpperCase();
        }
        return result;
    }
}
