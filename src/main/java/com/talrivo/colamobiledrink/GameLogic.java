/*
 * Runs one drink as a frame-driven state machine: update() advances sequenceStep on each rendered
 * frame, and draw() paints the glass from level and the chosen colour. Outside code feeds it by
 * setting touchReleased, accelX, accelY and tilted. It drives Masterfld through sound calls,
 * sensorEnabled and openNest(). resetState() must run before a drink, because it loads the colour
 * and clears the flags; setup() must run before draw(), because it builds the shared vertex
 * buffer.
 */
package com.talrivo.colamobiledrink;

import android.content.Context;
import android.graphics.Color;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The drink, step by step: the empty glass waits for a tap (0), the tap pours it full (1), tilting
 * drinks it down while a shake fizzes it (2), and a moment after it is empty the nest screen
 * opens (3).
 */
class GameLogic {
    /** Level gained per frame while pouring: full after 90 frames, about a second and a half. */
    static final float POUR_RATE = 1F / 90;
    /** Level lost per frame while tilted. */
    static final float DRINK_RATE = 1F / 120;
    /** Squared high-pass readings of a shake; holding the phone still gives under 25. */
    static final float SHAKE_LIMIT = 400F;
    static final int FOAM_FRAMES = 45;
    static final int NEST_DELAY_FRAMES = 30;

    final Masterfld game;

    int sequenceStep;
    int frameCounter;
    int elapsedFrames;
    boolean sequenceRunning;
    boolean touchReleased;
    boolean firstEffectActive;
    boolean secondEffectActive;
    boolean stopped;
    boolean surfaceCreated;
    boolean longPressAllowed;
    boolean awaitingTouch;
    boolean tilted;
    float scale = 1F;
    float accelX;
    float accelY;
    float gravityX;
    float tiltValue;

    /** How full the glass is, from 0 to 1. */
    float level;
    int foamUntil;
    float red;
    float green;
    float blue;
    /** A unit square as a triangle strip, scaled into each shape. */
    FloatBuffer square;

    GameLogic(Masterfld game) {
        this.game = game;
    }

    void resetState() {
        sequenceStep = 0;
        frameCounter = 0;
        sequenceRunning = false;
        touchReleased = false;
        firstEffectActive = false;
        secondEffectActive = false;
        stopped = false;
        awaitingTouch = true;
        tilted = false;
        level = 0F;
        game.sensorEnabled = false;
        // Saved by ColorChooserListener; the picker preselects #60170A.
        int color = Color.parseColor(game.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("colorvalpref", "#60170A"));
        red = Color.red(color) / 255F;
        green = Color.green(color) / 255F;
        blue = Color.blue(color) / 255F;
    }

    void setup(GL10 gl) {
        // Vertex order (0,0), (1,0), (0,1), (1,1) makes a triangle strip of two triangles covering
        // the unit square.
        square = game.toFloatBuffer(new float[] {0F, 0F, 1F, 0F, 0F, 1F, 1F, 1F});
    }

    void update(GL10 gl) {
        // frameCounter is zeroed by nextStep() and then counted here before the switch, so it
        // gives frames since the current step began; elapsedFrames is never zeroed and is the
        // clock that foamUntil is set against.
        frameCounter++;
        elapsedFrames++;
        switch (sequenceStep) {
            case 0:
                if (touchReleased) {
                    // The flag is consumed here, so one release starts exactly one pour.
                    touchReleased = false;
                    if (game.buttonPref) {
                        game.playSound(game.servoSound);
                    }
                    if (game.fillPref) {
                        game.playSound(game.chFillSound);
                    }
                    sequenceRunning = true;
                    firstEffectActive = true;
                    nextStep();
                }
                break;
            case 1:
                // The clamp makes level land exactly on 1F, so the equality test below is reached
                // rather than stepped past by float rounding. From empty that takes about 90
                // frames.
                level = Math.min(1F, level + POUR_RATE);
                if (level == 1F) {
                    sequenceRunning = false;
                    firstEffectActive = false;
                    game.sensorEnabled = true;
                    if (game.fizzPref) {
                        game.startTimer(game.chBubblesSound);
                    }
                    nextStep();
                }
                break;
            case 2:
                // A squared magnitude over 400 means a reading above 20 on x and y combined. While
                // foam is showing this branch is skipped, so a new shake does not extend the 45
                // frames. Example: a shake at elapsedFrames 500 keeps foam until the first frame
                // past 545.
                if (!secondEffectActive && accelX * accelX + accelY * accelY > SHAKE_LIMIT) {
                    if (game.fizzPref) {
                        game.playSound(game.shakeFizzSound);
                    }
                    secondEffectActive = true;
                    foamUntil = elapsedFrames + FOAM_FRAMES;
                } else if (elapsedFrames > foamUntil) {
                    secondEffectActive = false;
                }
                if (tilted) {
                    game.playing = true;
                    // Clamped at 0 for the same exact-equality reason; a full glass takes 120
                    // tilted frames.
                    level = Math.max(0F, level - DRINK_RATE);
                    if (level == 0F) {
                        if (game.burpPref) {
                            game.playSound(game.burpSound);
                        }
                        // Turning the sensor off here stops further tilt input once the glass is
                        // empty.
                        game.sensorEnabled = false;
                        nextStep();
                    }
                }
                break;
            case 3:
                // The first frame of step 3 sees frameCounter 1, so openNest() runs on the 30th
                // update after the glass empties.
                if (frameCounter >= NEST_DELAY_FRAMES) {
                    stopped = true;
                    game.openNest();
                }
                break;
        }
    }

    private void nextStep() {
        sequenceStep++;
        frameCounter = 0;
    }

    /** The glass and its cola as solid shapes, in units that scale fits to the screen. */
    void draw(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glScalef(scale, scale, 1F);
        // Every rect() call draws this one buffer, so it must be bound before the shapes.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, square);
        // Shapes are painted in order with no depth test, so later ones cover earlier ones. The
        // glass spans -80..80 by -150..150, and the cola sits 6 units inside it, rising from -144
        // by 288 per unit of level.
        rect(gl, 0.75F, 0.8F, 0.85F, -80F, -150F, 160F, 300F);
        rect(gl, red, green, blue, -74F, -144F, 148F, 288F * level);
        if (secondEffectActive) {
            // The foam is a 20-unit band on the cola's surface. Example: at level 0.5 the cola top
            // is at 0, so the foam spans 0 to 20.
            rect(gl, 1F, 1F, 1F, -74F, -144F + 288F * level, 148F, 20F);
        }
    }

    private void rect(GL10 gl, float r, float g, float b, float x, float y, float width, float height) {
        gl.glColor4f(r, g, b, 1F);
        gl.glPushMatrix();
        // Translate before scale means the unit square is first scaled to width by height and then
        // moved, so (x, y) is its bottom-left corner. The push and pop keep the shared scale for
        // the next shape.
        gl.glTranslatef(x, y, 0F);
        gl.glScalef(width, height, 1F);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }
}
