/*
 * Runs one repair job on a timer. On entry, apply derives the job length from the base time, the
 * product's repair duration and the card multiplier, and starts both the timer and the progress
 * bar. Extra workers and the card toggle rescale the running cycle. When the timer finishes, its
 * listener upgrades and releases the product, frees the workers and returns the building to IDLE.
 */
package com.quateria.kingssmith2.ingame.buildings.smithy;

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

public class SmithyStateWorking extends AbstractBuildingState {

	/**
	 * Base seconds per unit of repair duration; it can be overridden through setWorkingTime.
	 */
	private float workTime = 10;
	/**
	 * Total length of the current job, kept so that later worker arrivals and card toggles can
	 * rescale it.
	 */
	private float actualProductWorkingTime;
	private TimerPlugin timer;
	private boolean entPlayed = false;

	private SmithyStateWorking(IBuildingState.IStateHolder holder) {
		super(holder);
		initTimer();
	}

	public static SmithyStateWorking fromStateHolder(IBuildingState.IStateHolder holder) {
		return new SmithyStateWorking(holder);
	}

	void setWorkingTime(int seconds) {
		workTime = seconds;
	}

	/**
	 * Only a running timer is rescaled; otherwise the flag is just stored and applied at the next
	 * apply. Turning the card on multiplies the cycle and the stored job time by
	 * CARD_WORKING_TIME_MULTIPLIER, and turning it off divides them back.
	 */
	void setEntPlayed(boolean entPlayed) {
		this.entPlayed = entPlayed;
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
		// With auto-off the timer stops after one cycle, so the finish listener runs once per job.
		timer.setAutoOff(true);
		timer.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				SoundSystemManager.INSTANCE.stopSound("blacksmith.ogg");
				// The product is upgraded before it is released, while getProcessedProduct still
				// returns it.
				holder.upgradeProduct(holder.getProcessedProduct());
				holder.releaseProcessedProduct();
				holder.hideProgressBar();
				holder.releaseAllWorker();
				// The building goes back to IDLE last, after the product, bar and workers have
				// been cleared.
				holder.setState(BUILDING_STATE.IDLE);
			}
		});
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
		SoundSystemManager.INSTANCE.playLoopSound("blacksmith.ogg");
		if (entPlayed) {
			// For example, with workTime 10 and a repair duration of 2, the job lasts 20 seconds,
			// or 20 times the multiplier while the card is active.
			actualProductWorkingTime = workTime
					* holder.getProcessedProduct().getRepairDuration() * CARD_WORKING_TIME_MULTIPLIER;
		} else {
			actualProductWorkingTime = workTime
					* holder.getProcessedProduct().getRepairDuration();
		}
		timer.setCycleTime(actualProductWorkingTime);
		timer.setActive(true);
		// A job dropped by a capture leaves the timer active, and setActive(true) alone would
		// not start it again from zero.
		timer.reset();
		holder.showAndStartProgressBar(actualProductWorkingTime);
	}

	@Override
	public void update(float tpf) {
		// The timer advances only through these frame updates, so the finish listener fires inside
		// update.
		timer.update(tpf);
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);

		// The job time is treated as work shared by the minimum crew. With a 20-second job and a
		// minimum of 2 that is 40 worker-seconds, so a third worker remaps the cycle to 40 / 3,
		// about 13.3 seconds.
		float timePerOneWorker = actualProductWorkingTime
				* Smithy.MINIMAL_WORKERS_NECESSARY;
		float newTime = timePerOneWorker / holder.getActualNumberOfWorkers();

		timer.remapCycleTime(newTime);
		holder.remapProgressBar(newTime);
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.WORKING;
	}
}
