/*
 * OpenGL ES 1.x renderer that drives the game's touchHandler. On each frame it reads flags on the
 * shared Masterfld object to decide whether to set up, draw and/or advance state. On surface
 * change it sizes an orthographic view 480 units tall to the screen's aspect ratio.
 */
package com.talrivo.colamobiledrink;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {
    GL10 gl;
    float ratio;
    boolean ready;
    boolean firstFrame;
    final Masterfld game;
    Surfacemaster surfaceMaster;

    GameRenderer(Masterfld game) {
        this.game = game;
        this.ready = false;
        this.firstFrame = true;
    }

    public void setSurfaceMaster(Surfacemaster surfacemaster) {
        this.surfaceMaster = surfacemaster;
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        if (game.paused) {
            return;
        }

        if (game.touchHandler.stopped) {
            if (game.resumed) {
                game.touchHandler.draw(gl10);
            }
            return;
        }

        // setup runs once, on the first frame that is neither paused nor stopped.
        if (firstFrame) {
            firstFrame = false;
            game.touchHandler.setup(gl10);
        }

        // A set visible flag is consumed here, and that frame draws without calling update.
        if (game.visible) {
            game.visible = false;
            if (game.resumed) {
                game.touchHandler.draw(gl10);
            }
        } else {
            if (game.resumed) {
                game.touchHandler.draw(gl10);
            }
            game.touchHandler.update(gl10);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        gl = gl10;

        game.screenWidth = width;
        game.screenHeight = height;
        // Half-width of the view in world units, e.g. 1080x1920 gives 240*1080/1920 = 135, and
        // scale = 135/160 = 0.84375.
        ratio = 240.0F * game.screenWidth / game.screenHeight;
        game.touchHandler.scale = ratio / 160.0F;

        gl10.glViewport(0, 0, game.screenWidth, game.screenHeight);

        gl10.glMatrixMode(GL10.GL_PROJECTION);
        gl10.glLoadIdentity();
        gl10.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

        // The view spans -ratio..ratio horizontally and -240..240 vertically, which keeps world
        // units square on screen.
        gl10.glOrthof(-ratio, ratio, -240.0F, 240.0F, -8.5F, 8.5F);

        gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl10.glShadeModel(GL10.GL_SMOOTH);
        gl10.glEnable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglconfig) {
        gl = gl10;
        game.touchHandler.frameCounter = 0;
        game.touchHandler.surfaceCreated = true;
    }
}
