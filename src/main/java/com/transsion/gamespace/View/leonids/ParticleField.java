/*
 * A view that draws a list of particles handed to it. Each particle draws itself onto the canvas
 * while the list is locked.
 */
package com.transsion.gamespace.View.leonids;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;


public class ParticleField extends View {

    /**
     * While true, onDraw draws nothing.
     */
    public boolean available = false;

    public ArrayList particles;

    public ParticleField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ParticleField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticleField(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (particles == null || available) {
            return;
        }

        // Locks the shared list so code changing it under the same lock cannot alter it mid-draw.
        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                ((Particle) particles.get(i)).draw(canvas);
            }
        }
    }

    public void setParticles(ArrayList<Particle> particles) {
        this.particles = particles;
    }

    public void setAvailable(boolean b) {
        available = b;
    }
}
