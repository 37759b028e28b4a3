package com.example.material_lib;

/**
 * Told when a tab of a MaterialTabHost is tapped: a (selected), b (selected again), c (unselected).
 */
public interface c {
    void a(a_2 tab);

    void b(a_2 tab);

    void c(a_2 tab);
}
