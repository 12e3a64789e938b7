/*
 * Stores a minimum and maximum float and converts them into a new MIFloatRange on each call.
 */
package com.quadarix.core;

import com.zendabex.micommon.MIFloatRange;

class FloatRangeHolder{
    float min;
    float max;
    public FloatRangeHolder(float min, float max){
        this.min = min;
        this.max = max;
    }
    public MIFloatRange toRange(){
        return new MIFloatRange(min, max);
    }
}
