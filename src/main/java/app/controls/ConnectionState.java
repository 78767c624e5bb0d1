/*
 * Lists three connection states in declaration order INTROUVABLE, DETECTE, CONNECTE.
 */
package app.controls;

public enum ConnectionState {
    INTROUVABLE,
    DETECTE,
    CONNECTE;
}
