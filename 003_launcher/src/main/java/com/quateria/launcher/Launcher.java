/*
 * Picks an XP or Win7 launch path from the first argument or the OS name; the XP path first
 * replaces files in the working directory with their "1"-suffixed copies, then both paths call the
 * game's entry point in the same JVM.
 */
package com.quateria.launcher;

import com.quateria.kingssmith2.Game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Launcher {

	private static boolean isXPForced(String[] args) {
		// Only the first argument is checked, after lowercasing, so "XP" also matches; an empty
		// array gives false.
		if(args.length > 0 && args[0].toLowerCase().equals("xp")) {
			return true;
		}
		
		return false;
	}
	
	private static boolean isWin7Forced(String[] args) {
		if(args.length > 0 && args[0].toLowerCase().equals("win7")) {
			return true;
		}
		
		return false;
	}
	
	private static boolean isXP() {
		String osName = System.getProperty("os.name");
		// A match counts only at index 2 or later, e.g. "Windows XP" finds "xp" at 8 and returns
		// true.
		if(osName.toLowerCase().indexOf("xp") > 1 || osName.toLowerCase().indexOf("2000") > 1 ) {
			return true;
		}
		
		return false;
	}

	private static void copyFile(File in, File out) throws IOException
	{
	    FileChannel inChannel = new FileInputStream(in).getChannel();
	    FileChannel outChannel = null;
	    try
	    {
	        outChannel = new FileOutputStream(out).getChannel();
	        inChannel.transferTo(0, inChannel.size(), outChannel);
	    } 
	    catch (IOException e) 
	    {
	    	throw e;
	    }
	    finally 
	    {
	    	if (inChannel != null) inChannel.close(); 
	        if (outChannel != null) outChannel.close();
	    }
	}
	
	private static void deleteFile(String file) {
		File f = new File(file);
		// The boolean result is ignored, so a missing file is skipped silently.
		f.delete();
	}
	
	// Replaces the default libraries and jars with the XP variants shipped under a "1" suffix.
	private static void copyXPFiles() {
		try {
			deleteFile("lwjgl.dll");
			deleteFile("lwjgl64.dll");
			deleteFile("OpenAL64.dll");
			deleteFile("ks2.jar");
			deleteFile("she.jar");
			deleteFile("eb.jar");
			
			// The two 64-bit libraries are deleted above but are not replaced here.
			copyFile(new File("lwjgl.dll1"), new File("lwjgl.dll"));
			copyFile(new File("ks2.jar1"), new File("ks2.jar"));
			copyFile(new File("she.jar1"), new File("she.jar"));
			copyFile(new File("eb.jar1"), new File("eb.jar"));
		} catch (IOException e) {
			// A failed copy stops the remaining copies, yet the game still starts afterwards.
			e.printStackTrace();
		}
	}
	
	
	private static void startGame() {
		Game.main(new String[]{});
	}
	
	private static void startXPVersion() {
		System.out.println("Starting XP ...");
		copyXPFiles();
		startGame();
	}
	
	private static void startWin7Version() {
		System.out.println("Starting Win7 ...");
		startGame();
	}
	
	public static void main(String[] args) {
		// Explicit arguments win over detection, so "win7" takes the Win7 path even on XP.
		if(isXPForced(args)) {
			startXPVersion();
		}
		else if(isWin7Forced(args)) {
			startWin7Version();
		}
		else if(isXP()) {
			startXPVersion();
		}
		else{
			startWin7Version();
		}
	}
	
	

}
