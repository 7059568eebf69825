/*
 * Runnable that, when run, calls resolveUrlAndProceed on its LoadingFragment owner.
 */
package app.core;

class FinishTask implements Runnable {

    final LoadingFragment owner;

    FinishTask(LoadingFragment target){
        owner = target;
    }

    @Override
    public void run() {
        owner.resolveUrlAndProceed ();
    }
}
