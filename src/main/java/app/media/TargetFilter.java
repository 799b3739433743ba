/*
 * A predicate that accepts a TargetEntry when its target equals the stored target under
 * ih.Intrinsics.a.
 */
package app.media;

public final class TargetFilter extends ih.Lambda implements hh.Function1 {
    public final Target target;

    public TargetFilter(Target target) {
        super(1);
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        TargetEntry entry = (TargetEntry) obj;
        ih.Intrinsics.f(entry, "it");
        return ih.Intrinsics.a(entry.target, this.target);
    }
}
