/*
 * Finds player saves by listing the .ini files in the saves folder under the user's home
 * directory, then loads each one by name through PlayerLoaderSaver.
 */
package com.quateria.kingssmith2.player;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import she.utils.os.UserHome;

public class SavesLoader {
    
    public List<Player> loadAllSaves() {
        List<Player> savedPilots = new ArrayList<>();
        List<String> allSaves = getAllSavedPilotNames();
        
        for (String pilotName : allSaves) {
            Player pilotInfo = PlayerLoaderSaver.loadPlayer(pilotName);
            // Names whose load returns null are skipped, so the result can be shorter than the
            // list of names.
            if (pilotInfo != null) savedPilots.add(pilotInfo);
        }
        
        return savedPilots;
    }
    
    public List<String> getAllSavedPilotNames() {
        File savesDir = new File(UserHome.INSTANCE.getUserHomeDirAsString() + "/saves/");
        // Creates the folder on first use; an empty folder yields an empty list.
        if (!savesDir.exists()) savesDir.mkdirs();
        String[] fileNames = savesDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".ini");
            }
        });
        
        List<String> pilotsNames = new ArrayList<>();
        for (String fileName : fileNames) {
            // strip the ".ini" extension
            pilotsNames.add(fileName.substring(0, fileName.length()-4));
        }
        
        return pilotsNames;
    }

}
