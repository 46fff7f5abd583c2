/*
 * Runs one step of a BackgroundTask2. Step 0 runs the task's callback, sets result to true and,
 * when a listener exists, posts step 1 to mainHandler. Any other step hands the result to the
 * listener.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
	public final int step;

	public final BackgroundTask2 target;

	public CallbackRunnable(final BackgroundTask2 backgroundTask2, final int step) {
		this.step = step;
		this.target = backgroundTask2;
	}

	@Override
	public final void run() {
		// Step 0 does the work and posts the result step to the main thread.
		switch (this.step) {
			// Reached only through the post in step 0, which happens only when listener is
			// non-null.
			default -> {
				final BackgroundTask2 task = this.target;
				task.listener.onResult(task.result);
				return;
			}
			case 0 -> {
				final BackgroundTask2 task = this.target;
				task.callback.run();
				task.result = true;
				if (task.listener != null) {
					BackgroundTask2.mainHandler.post(new CallbackRunnable(task, 1));
				}
			}
		}
	}
}
