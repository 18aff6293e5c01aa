/*
 * Keeps the registered buildings in insertion order and forwards per-frame updates and flag
 * changes to each one. The house is also tracked on its own so it can be fetched directly, and at
 * most one house may be registered.
 */
package com.quateria.kingssmith2.ingame;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.house.House;

import java.util.ArrayList;
import java.util.List;

public class BuildingManager {
    
    private final List<IBuilding> buildings;
    
    private House house;
    
    private BuildingManager (){
        buildings = new ArrayList<>();
    }
    
    public static BuildingManager newInstance(){
        return new BuildingManager();
    }
    
    /**
     * There is no duplicate check, so an object registered twice receives every broadcast twice.
     */
    public void registerBuilding(IBuilding building){
        buildings.add(building);
    }
    
    /**
     * The house joins the shared list, so every broadcast below reaches it too. A second
     * registration throws before anything is added.
     */
    public void registerHouse(House house){
        if (this.house != null){
            throw new KS2Exception("House was already registered! Only one house can be registered.");
        }
        registerBuilding(house);
        this.house = house;
    }
    
    public House getHouse(){
        return this.house;
    }
    
    public void setUpdatatble(boolean updatable){
        for (IBuilding building : buildings){
            building.getSimpleGUIObject().setUpdatable(updatable);
        }
    }
    
    public void update(float tpf){
        for (IBuilding building : buildings){
            building.update(tpf);
        }
    }
    
    public void setEntPlayed(boolean played){
        for (IBuilding building : buildings){
            building.setEntPlayed(played);
        }
    }
    
    public void setBlueBearPlayed(boolean played){
        for (IBuilding building : buildings){
            building.setBlueBearPlayed(played);
        }
    }
}
