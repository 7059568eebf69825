/*
 * On cancel, starts the holder's delegate when sourceType is 1, 2 or 3; any other value does
 * nothing.
 */
package app.core;

class StateStartTask extends PluginBase {
    final ImagePicker holder;

    StateStartTask(ImagePicker holder) {
        this.holder = holder;
    }

    @Override
    public void cancel() {
        switch (holder.sourceType) {
            case 1:
                holder.delegate.start();
                break;
            case 2:
                holder.delegate.start();
                break;
            case 3:
                holder.delegate.start();
                break;
            default:
                break;
        }
    }
}
