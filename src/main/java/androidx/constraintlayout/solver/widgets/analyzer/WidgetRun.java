/*
 * Lays out one widget along one axis as part of a dependency graph. Each run owns a start node, an
 * end node and a dimension node, and nodes of other runs point at these through their dependency
 * and dependent lists. getTargetNode and getTargetNodeForSide turn a connected anchor into the
 * matching node on the target widget's horizontal or vertical run. linkWithOffset and
 * addDependency record each edge on both nodes. applyConstraint waits until both target nodes are
 * resolved, settles the size for a match-constraint run, then resolves start and end from the
 * margins and bias, while subclasses supply the compute, apply and reset steps and the dependency
 * test.
 */
package androidx.constraintlayout.solver.widgets.analyzer;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public abstract class WidgetRun implements Dependency {
    /**
     * Selects how applyConstraint sizes a match-constraint run; the values it acts on are 0 to 3.
     */
    public int matchConstraintsType;
    public RunGroup runGroup;
    /**
     * applyConstraint computes a size itself only when this is 3; with any other value the
     * dimension must be resolved elsewhere before positions can be placed.
     */
    public int dimensionBehaviour;
    /**
     * Holds the run's size; applyConstraint resolves it and getDimensionValue reads it.
     */
    public final DimensionDependency dimension = new DimensionDependency(this);
    public int groupIndex = 0;
    public boolean supported = false;
    /**
     * start and end are created with this run as their owner, and they are the nodes other runs
     * reach through getTargetNode.
     */
    public final DependencyNode start = new DependencyNode(this);
    public final DependencyNode end = new DependencyNode(this);
    public int scale = 1;
    public ConstraintWidget widget;

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /**
     * Makes node wait on target at a fixed offset, storing the edge on both sides so target can
     * notify node and node can see what it waits on. A second call on the same node adds another
     * dependency but replaces the offset.
     */
    public static void linkWithOffset(DependencyNode node, DependencyNode target, int offset) {
        node.dependencies.add(target);
        node.offset = offset;
        target.dependents.add(node);
    }

    /**
     * Maps the anchor's connected target to a node on its owner. LEFT and RIGHT give the owner's
     * horizontal run start and end, TOP and BOTTOM its vertical run start and end, and BASELINE its
     * vertical baseline. Returns null when the anchor is unconnected or its type is none of these.
     */
    public static DependencyNode getTargetNode(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.mTarget;
        if (target == null)
            return null;
        ConstraintWidget owner = target.mOwner;
        switch (target.mType) {
            default:
                return null;
            case BASELINE:
                return owner.verticalRun.baseline;
            case BOTTOM:
                return owner.verticalRun.end;
            case RIGHT:
                return owner.horizontalRun.end;
            case TOP:
                return owner.verticalRun.start;
            case LEFT:
                break;
        }
        return owner.horizontalRun.start;
    }

    /**
     * Like getTargetNode, but the caller's orientation picks the run: 0 picks the owner's horizontal
     * run, anything else its vertical run. LEFT and TOP give start, RIGHT and BOTTOM give end. A
     * baseline gives null.
     */
    public static DependencyNode getTargetNodeForSide(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor target = anchor.mTarget;
        if (target == null)
            return null;
        ConstraintWidget owner = target.mOwner;
        WidgetRun run;
        if (orientation == 0) {
            run = owner.horizontalRun;
        } else {
            run = owner.verticalRun;
        }
        switch (target.mType) {
            default:
                return null;
            case BOTTOM:
            case RIGHT:
                return run.end;
            case TOP:
            case LEFT:
                break;
        }
        return run.start;
    }

    /**
     * Unlike linkWithOffset, node waits on both target and this run's own dimension, and it
     * carries a margin and dimensionRef instead of a fixed offset. It is registered as a dependent
     * of target and of dimensionRef.
     */
    public final void addDependency(DependencyNode node, DependencyNode target, int margin, DimensionDependency dimensionRef) {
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
     * With a positive max the result is min(max, value). Otherwise it is at least the widget's
     * mMatchConstraintMinWidth for width or mMatchConstraintMinHeight for height. E.g. min 10, max 0, value 4 gives 10.
     */
    public final int clampDimension(int value, int orientation) {
        int clamped;
        if (orientation == 0) {
            ConstraintWidget widget = this.widget;
            int maxWidth = widget.mMatchConstraintMaxWidth;
            clamped = Math.max(widget.mMatchConstraintMinWidth, value);
            if (maxWidth > 0) {
                clamped = Math.min(maxWidth, value);
            }
            if (clamped == value) {
                return value;
            }
        } else {
            ConstraintWidget widget = this.widget;
            int maxHeight = widget.mMatchConstraintMaxHeight;
            // Height follows the same steps as the width branch, using the height limits.
            clamped = Math.max(widget.mMatchConstraintMinHeight, value);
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
     * Returns the resolved size widened to long, or 0 while the size is unresolved, so 0 covers
     * both an unresolved run and a zero size.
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
    public final void applyConstraint(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
        DependencyNode startTarget = getTargetNode(startAnchor);
        DependencyNode endTarget = getTargetNode(endAnchor);
        // Nothing happens until both target nodes are resolved; an earlier call leaves this run
        // untouched, and it can be called again later.
        if (startTarget.resolved && endTarget.resolved) {
            // Margins push inward: start moves forward by its margin and end moves back by its
            // own. For example, targets at 0 and 200 with margins 10 and 20 give 10, 180 and a
            // distance of 170.
            int startPosition = startTarget.value + startAnchor.getMargin();
            int endPosition = endTarget.value - endAnchor.getMargin();
            int distance = endPosition - startPosition;
            DimensionDependency dimension = this.dimension;
            // Only behaviour 3 with an unresolved size computes it here. The match type comes from
            // matchConstraintsType: 0 fills, 1 wraps, 2 is a percent of the parent, 3 is a ratio.
            if (!dimension.resolved && this.dimensionBehaviour == 3) {
                int matchType = this.matchConstraintsType;
                if (matchType != 0) {
                    if (matchType != 1) {
                        if (matchType != 2) {
                            if (matchType == 3) {
                                ConstraintWidget constraintWidget = this.widget;
                                WidgetRun horizontalRun = constraintWidget.horizontalRun;
                                WidgetRun verticalRun;
                                // The ratio is applied only when the two axes are not both
                                // behaviour 3 with type 3; when both are ratio-driven, this call
                                // resolves nothing.
                                if (horizontalRun.dimensionBehaviour != 3 || horizontalRun.matchConstraintsType != 3
                                        || (verticalRun = constraintWidget.verticalRun).dimensionBehaviour != 3
                                        || verticalRun.matchConstraintsType != 3) {
                                    // Takes the size of the opposite axis, so width comes from
                                    // height or height from width.
                                    DependencyNode otherDimension = (orientation == 0 ? constraintWidget.verticalRun : horizontalRun).dimension;
                                    if (otherDimension.resolved) {
                                        float ratio = constraintWidget.mDimensionRatio;
                                        // Horizontal multiplies and vertical divides, rounding
                                        // half up. With ratio 2, a resolved height of 50 gives a
                                        // width of 100, and a width of 100 gives a vertical run
                                        // 50.
                                        dimension.resolve(orientation == 1
                                                ? (int) (otherDimension.value / ratio + 0.5F)
                                                : (int) (ratio * otherDimension.value + 0.5F));
                                    }
                                }
                            }
                        } else {
                            ConstraintWidget constraintWidget = this.widget;
                            ConstraintWidget parentWidget = constraintWidget.mParent;
                            if (parentWidget != null) {
                                // Uses a percent of the parent's size on the same axis, rounded
                                // and then clamped; without a parent or a resolved parent size,
                                // nothing is set. For example, parent 200 and percent 0.5 give 100
                                // before clamping.
                                DependencyNode parentDimension = (orientation == 0 ? parentWidget.horizontalRun : parentWidget.verticalRun).dimension;
                                if (parentDimension.resolved) {
                                    float percent = orientation == 0 ? constraintWidget.mMatchConstraintPercentWidth : constraintWidget.mMatchConstraintPercentHeight;
                                    dimension.resolve(clampDimension((int) (parentDimension.value * percent + 0.5F), orientation));
                                }
                            }
                        }
                    } else {
                        // Wrap content never exceeds the space between the anchors: a wrap value
                        // of 80 with a distance of 60 resolves to 60.
                        dimension.resolve(Math.min(clampDimension(dimension.wrapValue, orientation), distance));
                    }
                } else {
                    // Type 0 takes the whole distance, bounded by the widget's min and max.
                    dimension.resolve(clampDimension(distance, orientation));
                }
            }
            // Without a size the nodes cannot be placed, so start and end stay unresolved until a
            // later call.
            if (!dimension.resolved)
                return;
            int size = dimension.value;
            DependencyNode endNode = this.end;
            DependencyNode startNode = this.start;
            // When the size fills the gap exactly, bias does not matter and the nodes take the
            // margin-adjusted positions directly.
            if (size == distance) {
                startNode.resolve(startPosition);
                endNode.resolve(endPosition);
                return;
            }
            ConstraintWidget constraintWidget = this.widget;
            float bias = orientation == 0 ? constraintWidget.mHorizontalBiasPercent : constraintWidget.mVerticalBiasPercent;
            // Both anchors on the same node means centring on it: margins are dropped and bias is
            // forced to 0.5. For example, a target at 50 and a size of 20 place start at 40 and
            // end at 60.
            if (startTarget == endTarget) {
                startPosition = startTarget.value;
                endPosition = endTarget.value;
                bias = 0.5F;
            }
            // Free space is split by bias, with 0.5 added before truncating: positions 0 and 100,
            // size 40 and bias 0.5 give a start of 30 and an end of 70. End is start plus size, so
            // the two always differ by exactly the dimension.
            startNode.resolve((int) ((endPosition - startPosition - size) * bias + (startPosition + 0.5F)));
            endNode.resolve(startNode.value + dimension.value);
        }
    }
}
