// Engine stand-in: the devices. Commands are read from standard input, one a line, by a daemon
// thread until the game thread ends (stop()), and carried out on the game thread in poll():
//   move X Y | press B | release B | click X Y   (pixels, origin bottom-left; 0 = left, 1 = right)
//   key NAME   (a KeyInput constant without KEY_, e.g. ESCAPE, F2, RETURN, or a single character)
//   look       (prints the screen: each active game state and the spatials of its scene)
package com.jme.input;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class StdinDevice {

	private static final Queue<String> commands = new ConcurrentLinkedQueue<String>();
	private static volatile Thread reader;

	private StdinDevice() {
	}

	/** Starts reading standard input, once. */
	public static synchronized void start() {
		if (reader != null)
			return;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		reader = new Thread(() -> {
			try {
				// polls, so that the thread ends with the game even while standard input stays open
				while (reader == Thread.currentThread())
					if (in.ready())
						command(in.readLine());
					else
						Thread.sleep(20);
			} catch (IOException | InterruptedException e) {
				// standard input closed: no more commands
			}
		}, "stdin devices");
		reader.setDaemon(true);
		reader.start();
	}

	/** Ends the reading thread (the game thread has ended). */
	public static void stop() {
		reader = null;
	}

	/** Queues one command line, as if read from standard input. */
	public static void command(String line) {
		commands.add(line.trim());
	}

	/** Carries out the commands read so far; look prints the screen. */
	public static void poll(Runnable look) {
		for (String line; (line = commands.poll()) != null;) {
			String[] w = line.split("\\s+");
			try {
				switch (w[0]) {
				case "move":
					MouseInput.get().move(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "click":
					MouseInput.get().move(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					MouseInput.get().button(0, true);
					MouseInput.get().button(0, false);
					break;
				case "press":
				case "release":
					MouseInput.get().button(Integer.parseInt(w[1]), w[0].equals("press"));
					break;
				case "key":
					key(w[1]);
					break;
				case "look":
					look.run();
					break;
				default:
					if (!line.isEmpty())
						System.err.println("unknown command: " + line);
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException | ReflectiveOperationException e) {
				System.err.println("bad command: " + line);
			}
		}
	}

	private static void key(String name) throws ReflectiveOperationException {
		char character = name.length() == 1 ? name.charAt(0) : 0;
		int code = name.length() == 1 ? 0 : KeyInput.class.getField("KEY_" + name).getInt(null);
		if (code == KeyInput.KEY_SPACE)
			character = ' ';
		else if (code == KeyInput.KEY_RETURN)
			character = '\r';
		else if (code == KeyInput.KEY_BACK)
			character = '\b';
		else if (code == KeyInput.KEY_ESCAPE)
			character = 27;
		KeyInput.get().fire(character, code, true);
		KeyInput.get().fire(character, code, false);
	}
}
