/*
 * Counts product upgrades reported by buildings and completes the goal when the count reaches a
 * target, which defaults to one. Every registered building gets its own listener, but all of them
 * bump one shared counter, so upgrades from several buildings add up. The label text is set only
 * when setUpgradesNeeded is called, and its verb depends on the type of the constructor's
 * building.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.IBuildingListener;
import com.quateria.kingssmith2.ingame.buildings.enchanter.Enchanter;
import com.quateria.kingssmith2.ingame.buildings.goldsmith.Goldsmith;
import com.quateria.kingssmith2.ingame.buildings.jewellery.Jewellery;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class UpgradeItemsGoal extends AbstractGoal {

	private final IBuilding building;
	/**
	 * The target and the counter are shared by every listener that registerBuilding adds.
	 */
	private int upgradesNeeded = 1;
	private int upgradesDone = 0;
	private final UpgradeItemsGoalView view;

	private UpgradeItemsGoal(final IBuilding building, final String descriptionKey) {
		super(descriptionKey);
		this.building = building;
		registerBuilding(building);
		view = new UpgradeItemsGoalView();
		setGoalView(view);
	}

	public static UpgradeItemsGoal fromBuilding(final IBuilding building, final String descriptionKey) {
		return new UpgradeItemsGoal(building, descriptionKey);
	}

	/**
	 * This also rewrites the label, so it throws KS2Exception unless the constructor's building is
	 * one of the four types that getUpgradeString knows.
	 */
	public void setUpgradesNeeded(final int upgradesNeeded) {
		this.upgradesNeeded = upgradesNeeded;
		String upgradeString = getUpgradeString();
		view.setUpgradesNeeded(this.upgradesNeeded, upgradeString);
	}

	public void registerBuilding(final IBuilding building) {
		building.addBuildingListener(new IBuildingListener() {

			@Override
			public void productUpgraded(final IBuilding building, final IProduct product) {
				// Once the goal is complete, later upgrades are ignored and the counter stops
				// growing.
				if(isComplete()) {
					return;
				}
				upgradesDone++;
				if(upgradesDone >= upgradesNeeded) {
					makeComplete();
					triggerGoalBecomeComplete();
				}
				// Example with a target of 3: the first upgrade gives 1/3, about 0.33, and the
				// third gives 1.0 and completes the goal.
				float progress = (float)upgradesDone / (float)upgradesNeeded;
				view.setProgress(progress);
			}
		});
	}

	/**
	 * Picks the localized verb from the building passed to the constructor, not from buildings
	 * registered later.
	 */
	private String getUpgradeString() {
		if(building instanceof Smithy) {
			return ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.upgrade.label.repair");
		}
		if(building instanceof Goldsmith) {
			return ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.upgrade.label.gild");
		}
		if(building instanceof Jewellery) {
			return ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.upgrade.label.bejewel");
		}
		if(building instanceof Enchanter) {
			return ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.upgrade.label.enchant");
		}
		throw new KS2Exception("Unknown building");
	}

	@Override
	public boolean isReengageble() {
		return false;
	}
}
