/*
 * Each timer tick plays the drink sound while timerActive is set and playing is not; otherwise it
 * cancels the timer if still active and clears timerActive.
 */
package com.talrivo.colamobiledrink;

import java.util.TimerTask;

class PollTask extends TimerTask {
	final Masterfld game;

	PollTask(Masterfld game) {
		this.game = game;
	}

	@Override
	public void run() {
		if (!game.timerActive | game.playing) {
			if (game.timerActive) {
				game.timer.cancel();
			}
			game.timerActive = false;
		} else {
			game.soundManager.play(game.drinkIndex, 0);
		}
	}
}
