/*
 * A no-argument callback that acts only while enabled. It first asks the state's
 * confirmValueChange whether moving to Closed is allowed. Only on approval does it pass a new
 * CloseTask for that state to b_2.q with the stored scope. It returns Unit in every case.
 */
package app.media;

public final class ClosedStateWatcher extends ih.Lambda implements hh.Function0 {
    public final boolean enabled;
    public final OpenCloseState state;
    public final yj.d0_2 scope;

    public ClosedStateWatcher(boolean enabled, OpenCloseState state, yj.d0_2 scope) {
        super(0);
        this.enabled = enabled;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        if (this.enabled && ((Boolean) this.state.valueState.confirmValueChange.invoke(OpenCloseValue.Closed)).booleanValue()) {
            androidx.emoji2.text.b_2.q(this.scope, null, 0, new CloseTask(this.state, null), 3, null);
        }
        return vg.Unit.a;
    }
}
