package com.callenex.icarsdk;

import android.graphics.PointF;

/**
 * Maps a point (x, y) to (dx + s*x, dy + s*y): one uniform scale, then an offset.
 */
public class DisplayTransform {
    public float dx;
    public float dy;
    public float s;
    DisplayTransform(float _dx, float _dy, float _s){
        this.dx = _dx;
        this.dy = _dy;
        this.s = _s;
    }
    DisplayTransform(float Ws, float Hs, float Wd, float Hd){
        // Loads a transform into this object that can be used to fit a source region into a dest region, 
        // maximizing dest area usage (scaled and in the center), but preserving aspect ratio.
        // Ws, Hs: width, height of the source area
        // Wd, Hd: width, height of the dest area
        float as = Ws / Hs;
        float ad = Wd / Hd;
        // Example: a 1280x720 source (ratio 1.78) into a 1080x1920 dest (0.5625). s = 1080/1280 =
        // 0.84375, the scaled height is 607.5, so dy = (1920-607.5)/2 = 656.25. A zero height
        // gives Infinity or NaN ratios, not an exception.
        if( as > ad )
        {
            // the dest area is taller, so we fill the x scale of the area but have dead space in the y direction
            this.s = Wd / Ws;
            this.dx = 0;
            this.dy = (Hd - this.s * Hs) / 2;
        }
        else
        {
            // the dest area is wider, so we fill the y scale of the area but have dead space in the x direction
            this.s = Hd / Hs;
            this.dy = 0;
            this.dx = (Wd - this.s * Ws) / 2;
        }
    }
    
    // Loads a transform into this object that can be used to fit a source region into a dest region, 
    // maximizing dest area usage (scaled and in the center), but preserving aspect ratio, with a border around.
    DisplayTransform(float Ws, float Hs, float Wd, float Hd, float margin){
        // margin is a fraction of each dest side. 0.1 fits into 80% of the width and height, then
        // shifts right and down by 10%.
        DisplayTransform dt = new DisplayTransform(Ws, Hs, Wd * (1 - 2 * margin), Hd * (1 - 2 * margin));
        this.dx = dt.dx + Wd * margin;
        this.dy = dt.dy + Hd * margin;
        this.s = dt.s;
    }
    
    DisplayTransform Inverse(){
        // Solves p = dx + s*x for x, so s must not be zero.
        return new DisplayTransform(-this.dx / this.s, -this.dy / this.s, 1.0f / this.s);
    }
 
    DisplayTransform Concat(DisplayTransform other){
        // The result applies other first and this second.
        return new DisplayTransform(this.dx + other.dx * this.s, this.dy + other.dy * this.s, this.s * other.s);
    }
    
    PointF Apply(PointF p){
        return new PointF(this.dx + this.s * p.x, this.dy + this.s * p.y);
    }
 
}
