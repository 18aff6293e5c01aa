/*
 * Times the gilding of the held product. apply computes the duration, plays the loop sound, and
 * starts both the timer and the progress bar. update drives the timer, and when it finishes the
 * listener upgrades and releases the product, hides the bar, releases the workers and returns to
 * IDLE. Later workers shorten the cycle, and setEntPlayed rescales it up or down by
 * CARD_WORKING_TIME_MULTIPLIER.
 */
package com.quateria.kingssmith2.ingame.buildings.goldsmith;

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

class GoldsmithStateWorking extends AbstractBuildingState {

	/**
	 * Base time per unit of the product's gilt duration.
	 */
	private float workTime = 10f;
	
	/**
	 * Duration for the minimum crew of workers; it stays the base for rescaling when more workers
	 * come.
	 */
	private float actualProductWorkingTime;
	private TimerPlugin timer;
	
	/**
	 * Kept across jobs, so the card effect also applies at every later apply.
	 */
	private boolean entPlayed = false;

	public GoldsmithStateWorking(IBuildingState.IStateHolder holder) {
		super(holder);
		initTimer();
	}

	void setWorkingTime(int workingTime) {
		this.workTime = workingTime;
	}
	
	void setEntPlayed(boolean entPlayed) {
		this.entPlayed = entPlayed;
		
		/*
		 * Discover whether job is running.
		 */
		if (timer.isActive()) {
			float newTime;
			if (entPlayed) {
				// With a cycle of 30 the new cycle is 30 times the multiplier. The base is scaled
				// as well, so a later workerCome keeps the card effect.
				newTime = timer.getCycleTime() * CARD_WORKING_TIME_MULTIPLIER;
				actualProductWorkingTime *= CARD_WORKING_TIME_MULTIPLIER;
				timer.remapCycleTime(newTime);
				holder.remapProgressBar(newTime);
			}else {
				// Reverses the scaling of the true branch on both the cycle and the base.
				newTime = timer.getCycleTime() / CARD_WORKING_TIME_MULTIPLIER;
				actualProductWorkingTime /= CARD_WORKING_TIME_MULTIPLIER;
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
				
				SoundSystemManager.INSTANCE.stopSound("goldsmith64.ogg");
				
				/*
				 * Upgrade product and release accepted product.
				 */
				holder.upgradeProduct(holder.getProcessedProduct());
				// The product is upgraded before its release, so it leaves already GOLDEN.
				holder.releaseProcessedProduct();

				/*
				 * Hide progress bar.
				 */
				holder.hideProgressBar();

				/*
				 * Release all workers.
				 */
				holder.releaseAllWorker();

				/*
				 * Set building state.
				 */
				holder.setState(BUILDING_STATE.IDLE);
			}
			
		});
		// Idle until apply starts a job.
		timer.setActive(false);
	}

	@Override
	public boolean canAccept(IProduct product) {
		/*
		 * Working building can not accept another product anyway.
		 */
		return false;
	}

	@Override
	public void accept(IProduct product) {
		/*
		 * Working building can not accept another product anyway.
		 */
		throw new KS2Exception("Working building can not accept any product!");
	}

	@Override
	public void apply() {	
		SoundSystemManager.INSTANCE.playLoopSound("goldsmith64.ogg");
		/*
		 * Calculate time needed to finish processing accepted product.
		 */
		if (entPlayed) {
			// With workTime 10 and gilt duration 3 this gives 30, multiplied further when the card
			// flag is set.
			actualProductWorkingTime = workTime * holder.getProcessedProduct().getGiltDuration() * CARD_WORKING_TIME_MULTIPLIER;
		} else {
			actualProductWorkingTime = workTime * holder.getProcessedProduct().getGiltDuration();			
		}
		timer.setCycleTime(actualProductWorkingTime);
		timer.setActive(true);
		// A job dropped by a capture leaves the timer active, and setActive(true) alone would
		// not start it again from zero.
		timer.reset();
		
		/*
		 * Show progress bar.
		 */
		holder.showAndStartProgressBar(actualProductWorkingTime);
	}

	@Override
	public void update(float tpf) {
		// The timer only advances here, so the finish listener runs from inside this call.
		timer.update(tpf);
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		
		// The work is spread over the workers from the unchanged base. With a base of 30 it is 90
		// worker-time: a fourth worker gives 22.5, a fifth 18, and arrivals never compound. The
		// count already includes this worker, since addWorker runs first.
		float timePerOneworker = actualProductWorkingTime * Goldsmith.MINIMAL_WORKERS_NECESSARY;
		float newTime = timePerOneworker / holder.getActualNumberOfWorkers();
		
		/*
		 * Remap timers.
		 */
		timer.remapCycleTime(newTime);
		// The progress bar is kept matched to the timer's new cycle.
		holder.remapProgressBar(newTime);
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.WORKING;
	}

}
