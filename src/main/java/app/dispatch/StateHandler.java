/*
 * Relays playback-controller events to the owning PlayerHolder: onPrepared moves its state machine
 * to state 2, and onCompleted sets its ready flag.
 */
package app.dispatch;

public final class StateHandler implements PlaybackController.Listener {
    public final PlayerHolder owner;

    public StateHandler(PlayerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared() {
        owner.stateMachine.transition(2);
    }

    @Override
    public final void onCompleted() {
        owner.ready = true;
    }
}
