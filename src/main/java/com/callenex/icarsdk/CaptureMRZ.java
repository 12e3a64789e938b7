/*
 * Keeps a fixed ring of 100 MRZ strings, all reset to empty, with an index that the caller
 * advances and that wraps around.
 */
package com.callenex.icarsdk;

public class CaptureMRZ
{
    private static final int MAX_MRZ_ARRAY = 100;
    public int m_Index_ArrayMrz;
    public String[] m_ArrayMrz = new String[MAX_MRZ_ARRAY];

    CaptureMRZ()
    {
        // Initialize member variables
        InitializeData();
    }
    
    void IncrementIndex()
    {
        //Incrementamos
        m_Index_ArrayMrz = (m_Index_ArrayMrz + 1) % MAX_MRZ_ARRAY;
    }

    void InitializeData()
    {
        // Initialize member variables
        int i;

        for (i=0; i<MAX_MRZ_ARRAY; i++)
            m_ArrayMrz[i] = "";

        m_Index_ArrayMrz = 0;
    }
}
