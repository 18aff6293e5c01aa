/*
 * Defines a goal that completes when a given BuildingConstruction reports that it has finished.
 * The constructor subscribes to the construction. The four factory methods differ only in which
 * building icon the BuildGoalView shows. The goal reports itself as not re-engageable.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.buildGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.BuildingConstruction;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.IBuildingConstructionListener;

public class BuildGoal extends AbstractGoal {

    private final BuildingConstruction construction;
    private final BuildGoalView view;
    
    /**
     * Private, so goals are made through the named factories, which fix the icon.
     */
    private BuildGoal(
            BuildingConstruction construction,
            String iconFilePath,
            String descriptionKey) {
        super(descriptionKey);
        
        this.construction = construction;
        // The listener is attached for the goal's whole life and is never removed here; a
        // construction start changes nothing.
        construction.addListener(new IBuildingConstructionListener() {
            @Override public void constructionStarted() {}
            @Override public void constructionFinished() {
                // Guarded so that a repeated finish notification completes the goal and notifies
                // goal listeners only once.
                if(!BuildGoal.this.isComplete()) {
                    BuildGoal.this.makeComplete();
                    BuildGoal.this.triggerGoalBecomeComplete();
                }
            }
        });
        
        this.view = new BuildGoalView(
                iconFilePath);
        this.setGoalView(view);
    }

    /**
     * Each factory builds the same kind of goal and only picks the icon path under Game.TEXTURES;
     * the description key is passed through to AbstractGoal.
     */
    public static BuildGoal smithy(
            BuildingConstruction construction,
            String descriptionKey) {
        return new BuildGoal(
                construction,
                Game.TEXTURES + "buildings/icons/smithyicon.png",
                descriptionKey);
    }
    
    public static BuildGoal goldsmith(
            BuildingConstruction construction,
            String descriptionKey) {
        return new BuildGoal(
                construction,
                Game.TEXTURES + "buildings/icons/goldsmithicon.png",
                descriptionKey);
    }
    
    public static BuildGoal jewelery(
            BuildingConstruction construction,
            String descriptionKey) {
        return new BuildGoal(
                construction,
                Game.TEXTURES + "buildings/icons/jeweleryicon.png",
                descriptionKey);
    }
    
    public static BuildGoal enchanter(
            BuildingConstruction construction,
            String descriptionKey) {
        return new BuildGoal(
                construction,
                Game.TEXTURES + "buildings/icons/enchantericon.png",
                descriptionKey);
    }

    @Override public boolean isReengageble() {return false;}
}
