/*
 * Stand-in for the Cocos2d-x engine's GL view, which is not here: it draws nothing. It only runs
 * queued events later, in the order queued, on one thread of its own that plays the GL thread.
 */
package org.cocos2dx.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView {
	private static Cocos2dxGLSurfaceView instance;

	private final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "GLThread");
		thread.setDaemon(true);
		return thread;
	});

	public static synchronized Cocos2dxGLSurfaceView getInstance() {
		if (instance == null)
			instance = new Cocos2dxGLSurfaceView();
		return instance;
	}

	public void queueEvent(Runnable event) {
		glThread.execute(event);
	}
}
