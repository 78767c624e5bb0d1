package layout.solver;

/**
 * One orientation of a widget's layout: a start node, an end node and a dimension node. Once
 * resolved, these give the position and size along that axis.
 */
public abstract class WidgetRun implements Resolvable {
    public int orientation;
    public RunGroup widget;
    public int dimensionBehaviour;
    public final GyroAction dimension = new GyroAction(this);
    public int groupIndex = 0;
    public boolean supported = false;
    public final DependencyNode start = new DependencyNode(this);
    public final DependencyNode end = new DependencyNode(this);
    public int scale = 1;
    public z.d_2 parent;

    public WidgetRun(z.d_2 parent) {
        this.parent = parent;
    }

    /**
     * Records the link on both sides, so node lists target as a dependency and target lists node
     * as a dependent. The offset replaces any offset set earlier on node.
     */
    public static void linkWithOffset(DependencyNode node, DependencyNode target, int offset) {
        node.dependencies.add(target);
        node.offset = offset;
        target.dependents.add(node);
    }

    /**
     * Maps the anchor's connected target to a node on its owner. Side codes 1 and 3 give owner.d
     * start and end, 2 and 4 give owner.e start and end, and 5 gives owner.e baseline. Returns
     * null when the anchor is unconnected or the code matches none of these.
     */
    public static DependencyNode getTargetNode(z.c_2 anchor) {
        z.c_2 target = anchor.f;
        if (target == null)
            return null;
        z.d_2 owner = target.d;
        switch (x.h_2.a(target.e)) {
            default:
                return null;
            case 5:
                return owner.e.baseline;
            case 4:
                return owner.e.end;
            case 3:
                return owner.d.end;
            case 2:
                return owner.e.start;
            case 1:
                break;
        }
        return owner.d.start;
    }

    /**
     * Like getTargetNode, but the caller's orientation picks the run: 0 picks owner.d, anything
     * else picks owner.e. Codes 1 and 2 give start and 3 and 4 give end. A baseline code gives
     * null.
     */
    public static DependencyNode getTargetNodeForSide(z.c_2 anchor, int orientation) {
        z.c_2 target = anchor.f;
        if (target == null)
            return null;
        z.d_2 owner = target.d;
        WidgetRun run;
        if (orientation == 0) {
            run = owner.d;
        } else {
            run = owner.e;
        }
        int side = x.h_2.a(target.e);
        switch (side) {
            default:
                return null;
            case 4:
            case 3:
                return run.end;
            case 2:
            case 1:
                break;
        }
        return run.start;
    }

    /**
     * Node waits on both target and this run's dimension. Only target and dimensionRef get node
     * added as a dependent.
     */
    public final void addDependency(DependencyNode node, DependencyNode target, int margin, GyroAction dimensionRef) {
        node.dependencies.add(target);
        node.dependencies.add(this.dimension);
        node.margin = margin;
        node.dimensionRef = dimensionRef;
        target.dependents.add(node);
        dimensionRef.dependents.add(node);
    }

    public abstract void computeRun();

    public abstract void applyRun();

    public abstract void resetRun();

    /**
     * With a positive max the result is min(max, value). Otherwise it is at least parent.u for
     * width or parent.x_3 for height. E.g. min 10, max 0, value 4 gives 10.
     */
    public final int clampDimension(int value, int orientation) {
        int clamped;
        if (orientation == 0) {
            z.d_2 parent = this.parent;
            int maxWidth = parent.v;
            clamped = Math.max(parent.u, value);
            if (maxWidth > 0) {
                clamped = Math.min(maxWidth, value);
            }
            if (clamped == value) {
                return value;
            }
        } else {
            z.d_2 parent = this.parent;
            int maxHeight = parent.y;
            clamped = Math.max(parent.x_3, value);
            if (maxHeight > 0) {
                clamped = Math.min(maxHeight, value);
            }
            if (clamped == value) {
                return value;
            }
        }
        value = clamped;
        return value;
    }

    /**
     * Returns 0 until the dimension is resolved, so 0 cannot tell an unresolved size from a zero
     * one.
     */
    public long getDimensionValue() {
        DependencyNode dimension = this.dimension;
        if (dimension.resolved) {
            return dimension.value;
        }
        return 0L;
    }

    public abstract boolean isDependent();

    // Resolves the dimension from the match-constraint type, then places start and end using the bias.
    public final void applyConstraint(z.c_2 startAnchor, z.c_2 endAnchor, int orientation) {
        // Both anchors must be connected, since a null target would throw on the next line.
        DependencyNode startTarget = getTargetNode(startAnchor);
        DependencyNode endTarget = getTargetNode(endAnchor);
        // Nothing is placed until both targets are resolved. Margins pull the span inward: targets
        // 0 and 200 with margins 8 give positions 8 and 192, distance 184.
        if (startTarget.resolved && endTarget.resolved) {
            int startPosition = startTarget.value + startAnchor.e();
            int endPosition = endTarget.value - endAnchor.e();
            int distance = endPosition - startPosition;
            GyroAction gyroAction = this.dimension;
            // Only behaviour 3 with an unresolved size computes it here. The match type comes from
            // this.orientation: 0 fills, 1 wraps, 2 is a percent of the parent, 3 is a ratio.
            if (!gyroAction.resolved && this.dimensionBehaviour == 3) {
                int matchType = this.orientation;
                if (matchType != 0) {
                    if (matchType != 1) {
                        if (matchType != 2) {
                            if (matchType == 3) {
                                z.d_2 constraintWidget = this.parent;
                                WidgetRun horizontalRun = constraintWidget.d;
                                WidgetRun verticalRun;
                                // When both runs use ratio type, neither size is set here.
                                if (horizontalRun.dimensionBehaviour != 3 || horizontalRun.orientation != 3
                                        || (verticalRun = constraintWidget.e).dimensionBehaviour != 3
                                        || verticalRun.orientation != 3) {
                                    DependencyNode otherDimension = (orientation == 0 ? constraintWidget.e : horizontalRun).dimension;
                                    if (otherDimension.resolved) {
                                        float ratio = constraintWidget.W;
                                        // Vertical size is other / ratio and horizontal is ratio *
                                        // other, both rounded. With ratio 2 and width 100 the
                                        // height is 50.
                                        gyroAction.resolve(orientation == 1
                                                ? (int) (otherDimension.value / ratio + 0.5F)
                                                : (int) (ratio * otherDimension.value + 0.5F));
                                    }
                                }
                            }
                        } else {
                            z.d_2 constraintWidget = this.parent;
                            z.d_2 parentWidget = constraintWidget.T;
                            if (parentWidget != null) {
                                DependencyNode parentDimension = (orientation == 0 ? parentWidget.d : parentWidget.e).dimension;
                                if (parentDimension.resolved) {
                                    float percent = orientation == 0 ? constraintWidget.w : constraintWidget.z_3;
                                    // The percent is a fraction of the parent's resolved size,
                                    // rounded then clamped: 0.5 of 300 gives 150.
                                    gyroAction.resolve(clampDimension((int) (parentDimension.value * percent + 0.5F), orientation));
                                }
                            }
                        }
                    } else {
                        // The wrap size is clamped, then never allowed to exceed the available
                        // distance.
                        gyroAction.resolve(Math.min(clampDimension(gyroAction.wrapValue, orientation), distance));
                    }
                } else {
                    gyroAction.resolve(clampDimension(distance, orientation));
                }
            }
            if (!gyroAction.resolved)
                return;
            int size = gyroAction.value;
            DependencyNode endNode = this.end;
            DependencyNode startNode = this.start;
            // An exact fit pins both ends to the margin-adjusted positions.
            if (size == distance) {
                startNode.resolve(startPosition);
                endNode.resolve(endPosition);
                return;
            }
            z.d_2 constraintWidget = this.parent;
            float bias = orientation == 0 ? constraintWidget.d0 : constraintWidget.e0;
            // Both anchors on one node: centre on it, ignoring margins and bias.
            if (startTarget == endTarget) {
                startPosition = startTarget.value;
                endPosition = endTarget.value;
                bias = 0.5F;
            }
            // Bias splits the leftover space. Positions 0 and 200, size 100, bias 0.3 give start
            // 30 and end 130.
            startNode.resolve((int) ((endPosition - startPosition - size) * bias + (startPosition + 0.5F)));
            endNode.resolve(startNode.value + gyroAction.value);
        }
    }
}
