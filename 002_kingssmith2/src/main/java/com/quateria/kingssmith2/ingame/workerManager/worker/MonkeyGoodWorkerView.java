/*
 * Supplies a 40 by 40 worker image, animated from its own sheet of 2 rows by 4 columns at speed
 * 0.05.
 */
package com.quateria.kingssmith2.ingame.workerManager.worker;

import com.quateria.kingssmith2.Game;

class MonkeyGoodWorkerView extends AbstractWorkerView {

	@Override
	protected float getSizeX() {
		return 40;
	}

	@Override
	protected float getSizeY() {
		return 40;
	}

	@Override
	protected float getSpeed() {
		return 0.05f;
	}

	@Override
	protected int getRows() {
		return 2;
	}

	@Override
	protected int getColumns() {
		return 4;
	}

	@Override
	protected String getFilepath() {
		return Game.TEXTURES+"people/anims/workers/opiceworkeranimation.png";
	}

}
