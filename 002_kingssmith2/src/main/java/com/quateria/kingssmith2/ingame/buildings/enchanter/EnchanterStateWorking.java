/*
 * Runs the timed enchanting job. apply sets the duration to workTime times the product's enchant
 * duration, and also times the card multiplier if the card flag is set. It then starts the timer,
 * the looping sound and the progress bar. update advances the timer each frame. When the timer
 * finishes, the listener upgrades and releases the product, hides the bar, frees the workers and
 * returns the building to IDLE. Extra workers and toggling the card flag rescale the running timer
 * and the progress bar together, so the two stay in step.
 */
package com.quateria.kingssmith2.ingame.buildings.enchanter;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

class EnchanterStateWorking extends AbstractBuildingState {

	/**
	 * The base time per unit of enchant duration. It starts at 10, and setWorkingTime replaces it.
	 */
	private float workTime = 10f;
	/**
	 * Set in apply and scaled by setEntPlayed. workerCome treats it as the job time for exactly
	 * MINIMAL_WORKERS_NECESSARY workers.
	 */
	private float actualProductWorkingTime;
	private TimerPlugin timer;
	private boolean entPlayed=false;

	public EnchanterStateWorking(IBuildingState.IStateHolder holder) {
		super(holder);
		initTimer();
	}

	void setWorkingTime(int workingTime){
		this.workTime=workingTime;
	}
	void setEntPlayed(boolean entPlayed){
		this.entPlayed=entPlayed;
		// The timer is only rescaled while it is active. Turning the flag on multiplies and
		// turning it off divides, so a cycle of 20 becomes 20 times the multiplier and then
		// returns to 20.
		if (timer.isActive()) {
			if (entPlayed) {
				float newTime = timer.getCycleTime() * CARD_WORKING_TIME_MULTIPLIER;
				actualProductWorkingTime = actualProductWorkingTime * CARD_WORKING_TIME_MULTIPLIER;
				timer.remapCycleTime(newTime);
				holder.remapProgressBar(newTime);
			} else {
				float newTime = timer.getCycleTime() / CARD_WORKING_TIME_MULTIPLIER;
				actualProductWorkingTime = actualProductWorkingTime / CARD_WORKING_TIME_MULTIPLIER;
				timer.remapCycleTime(newTime);
				holder.remapProgressBar(newTime);
			}
		}
	}


	private void initTimer() {
		timer = new TimerPlugin();
		timer.setAutoOff(true);
		timer.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				SoundSystemManager.INSTANCE.stopSound("gloop.ogg");
				// The product is read for upgrading before releaseProcessedProduct runs, while the
				// holder still holds it.
				holder.upgradeProduct(holder.getProcessedProduct());
				holder.releaseProcessedProduct();
				holder.hideProgressBar();
				holder.releaseAllWorker();
				holder.setState(BUILDING_STATE.IDLE);
			}
		});
		// The timer stays off until apply starts a job, so update does nothing before then.
		timer.setActive(false);
	}

	@Override
	public boolean canAccept(IProduct product) {
		return false;
	}

	@Override
	public void accept(IProduct product) {
		throw new KS2Exception("Working building can not accept any product!");
	}

	@Override
	public void apply() {
        SoundSystemManager.INSTANCE.playLoopSound("gloop.ogg");
		// Example: a workTime of 10 and an enchant duration of 2 give a duration of 20, and with
		// the card flag set that 20 is multiplied again.
		if(entPlayed)
			this.actualProductWorkingTime = workTime * holder.getProcessedProduct().getEnchantDuration()*CARD_WORKING_TIME_MULTIPLIER;
		else
			this.actualProductWorkingTime = workTime * holder.getProcessedProduct().getEnchantDuration();
		timer.setCycleTime(actualProductWorkingTime);
		timer.setActive(true);
		// A job dropped by a capture leaves the timer active, and setActive(true) alone would
		// not start it again from zero.
		timer.reset();
		holder.showAndStartProgressBar(actualProductWorkingTime);
	}

	@Override
	public void update(float tpf) {
		timer.update(tpf);
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		// Example: a duration of 20 with a minimum of 5 gives a total of 100; with 6 workers
		// present, the new time is 100/6, about 16.67. actualProductWorkingTime itself is not
		// changed, so each arrival works from the same base.
		float timePerOneworker = actualProductWorkingTime * Enchanter.MINIMAL_WORKERS_NECESSARY;
		float newTime = timePerOneworker / holder.getActualNumberOfWorkers();
		timer.remapCycleTime(newTime);
		holder.remapProgressBar(newTime);
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.WORKING;
	}
}
