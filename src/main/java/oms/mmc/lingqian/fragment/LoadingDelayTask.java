package oms.mmc.lingqian.fragment;

/**
 * Ends the minimum loading time of a {@link PoemLoadTask}.
 */
final class LoadingDelayTask implements Runnable {
	final PoemLoadTask task;

	LoadingDelayTask(PoemLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.done = true;
	}
}
