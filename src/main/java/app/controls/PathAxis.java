/*
 * Selects one coordinate of the CurvePath outline. CurvePath compares ordinals against SUR_Y and
 * switches on them, so declaration order matters.
 */
package app.controls;

public enum PathAxis {
    AX,
    BX,
    CX,
    DX,
    EX,
    FX,
    GX,
    HX,
    IX,
    SUR_Y,
    AY,
    BY,
    CY,
    DY,
    EY,
    FY,
    GY,
}
