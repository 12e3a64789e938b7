package com.quadarix.kore;

// No binary resources so static R class is empty.
public final class R
{
    private R()
    {
    }
}
