/*
 * Remembers the last used player as a single lastPlayer property in player.ini under the user's
 * home directory. Reading returns null when the file is missing, cannot be parsed or lacks the
 * key, and errors are logged. Writing creates the directory if needed, replaces the whole file and
 * reports an IOException as false.
 */
package com.quateria.kingssmith2.player;

import com.quateria.kingssmith2.Game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;

import she.utils.os.UserHome;

public class InitPlayerLoader
{
    /**
     * The leading slash matters in loadINI, which appends this string directly to the home
     * directory string.
     */
    private final String iniFile = "/player.ini";
    private final String lastPlayer = "lastPlayer";
    
    private Properties loadINI()
    {
        try
        {
            final File initPlayerFile = new File(UserHome.INSTANCE.getUserHomeDirAsString() + iniFile);
            if(!initPlayerFile.exists())
            {
                Game.MAIN_LOGGER.log(Level.INFO, "Player.ini file not found");
                return null;
            }
            final FileInputStream fis = new FileInputStream(initPlayerFile); 
            final Properties properties = new Properties();
            // The finally block closes the stream even when parsing throws. That exception then
            // reaches the outer catch, and null is returned.
            try
            {
                properties.load(fis);
            }
            finally
            {
                fis.close();
            }
            
            return properties;
        }
        catch(Exception e)
        {
            Game.MAIN_LOGGER.log(Level.SEVERE, "Exception thrown during parsing Player.ini file.");
            Game.logThrowable(e);
        }
        
        return null;
    }
    
    public String loadLastPlayer()
    {
        final Properties props = loadINI();
        
        if(props == null)
        {
            return null;
        }
        
        return props.getProperty(lastPlayer);
    }
    
    /**
     * playerName must not be null, because Properties rejects null values.
     */
    public boolean saveLastPlayer(String playerName)
    {
        final Properties props = new Properties();
        props.setProperty(lastPlayer, playerName);
        
        final File ksDir = UserHome.INSTANCE.getUserHomeDirAsFile();
        if(!ksDir.exists()) ksDir.mkdirs();
        
        // Any earlier contents of player.ini are replaced by this single property.
        final File outputFile = new File(ksDir, iniFile);        
        try
        {
            final FileOutputStream fos = new FileOutputStream(outputFile);
            try
            {
                props.store(fos, null);
            }
            finally
            {
                fos.close();
            }
        }
        catch (IOException e)
        {
            Game.MAIN_LOGGER.log(Level.SEVERE, "Init player file can not be saved. LastPlayer: " + playerName);
            Game.logThrowable(e);
            return false;
        }        
        
        return true;
    }
}
