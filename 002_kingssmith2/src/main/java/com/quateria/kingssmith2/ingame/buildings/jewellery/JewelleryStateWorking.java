/*
 * Working state runs one timed job. On entry it derives the duration from workTime and the
 * product's bejewel duration, scaled by the card multiplier when entPlayed is set, then starts the
 * timer, the loop sound and the progress bar. update advances the timer; when it finishes, the
 * listener upgrades and releases the product, releases workers and returns to IDLE. Extra workers
 * shorten the running job, and setEntPlayed rescales it.
 */
package com.quateria.kingssmith2.ingame.buildings.jewellery;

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

class JewelleryStateWorking extends AbstractBuildingState {

	/**
	 * Base time per unit of bejewel duration; setWorkingTime replaces it.
	 */
	private float workTime = 10;
	/**
	 * Job duration for the minimum crew, kept so workerCome and setEntPlayed can rescale from it.
	 */
	private float actualProductWorkingTime;
	private TimerPlugin timer;
	private boolean entPlayed = false;
	
	public JewelleryStateWorking(IBuildingState.IStateHolder holder) {
		super(holder);
		initTimer();
	}
	
	void setWorkingTime(int workingTime)
	{
		this.workTime = workingTime;
	}
	
	void setEntPlayed(boolean entPlayed)
	{
		this.entPlayed = entPlayed;
		// Only a running job is rescaled; otherwise the flag only takes effect at the next apply.
		if (timer.isActive())
		{
			if (entPlayed)
			{
				// Enabling multiplies both the stored duration and the timer cycle, and disabling
				// divides them, so a matching on and off pair restores the original times.
				actualProductWorkingTime = actualProductWorkingTime*CARD_WORKING_TIME_MULTIPLIER;
				float newTime = (timer.getCycleTime())*CARD_WORKING_TIME_MULTIPLIER;
				timer.remapCycleTime(newTime);
				holder.remapProgressBar(newTime);
			}
			else
			{
				actualProductWorkingTime = actualProductWorkingTime/CARD_WORKING_TIME_MULTIPLIER;
				float newTime = (timer.getCycleTime())/CARD_WORKING_TIME_MULTIPLIER;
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
				SoundSystemManager.INSTANCE.stopSound("jewelery64.ogg");
				
				// The product is upgraded while the holder still holds it, and only then released.
				holder.upgradeProduct(holder.getProcessedProduct());
				
				holder.releaseProcessedProduct();
				holder.hideProgressBar();
				holder.releaseAllWorker();
				// Returning to IDLE lets the next golden product be accepted.
				holder.setState(BUILDING_STATE.IDLE);				
			}
		});
		// The timer starts inactive so it cannot fire before the first apply.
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
		SoundSystemManager.INSTANCE.playLoopSound("jewelery64.ogg");
		if (entPlayed)
		{
			// Example: workTime 10 and bejewel duration 2 give 20, which is then scaled by the
			// card multiplier.
			actualProductWorkingTime = workTime*holder.getProcessedProduct().getBejewelDuration()*CARD_WORKING_TIME_MULTIPLIER;
		}
		else
		{
			actualProductWorkingTime = workTime*holder.getProcessedProduct().getBejewelDuration();
		}
		timer.setCycleTime(actualProductWorkingTime);
		timer.setActive(true);
		// A job dropped by a capture leaves the timer active, and setActive(true) alone would
		// not start it again from zero.
		timer.reset();
		
		// The progress bar gets the same duration as the timer so they finish together.
		holder.showAndStartProgressBar(actualProductWorkingTime);
	}

	@Override
	public void update(float tpf) {
		timer.update(tpf);
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		// Total work is fixed as duration times the minimum crew: 20 × 3 = 60, so 4 workers give
		// 15 and 5 give 12. Building from actualProductWorkingTime rather than the current cycle
		// keeps arrivals from compounding.
		float timePerOneworker = actualProductWorkingTime*Jewellery.MINIMAL_WORKERS_NECESSARY;
		float newTime = timePerOneworker/holder.getActualNumberOfWorkers();
		timer.remapCycleTime(newTime);
		holder.remapProgressBar(newTime);
	}

	@Override
	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.WORKING;
	}	
}
