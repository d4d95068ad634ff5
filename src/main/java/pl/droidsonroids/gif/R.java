package pl.droidsonroids.gif;

public final class R {

    private R() {}

    public static final class attr {

        public static final int freezesAnimation = 0x7f040145;

        public static final int gifSource = 0x7f040148;

        public static final int isOpaque = 0x7f040177;

        public static final int loopCount = 0x7f0401e4;


        private attr() {
        }
    }

    public static final class styleable {

        public static final int GifTextureView_gifSource = 0;

        public static final int GifTextureView_isOpaque = 1;

        public static final int[] GifTextureView = { 0x7f040148, 0x7f040177 };

        public static final int GifView_freezesAnimation = 0;

        public static final int GifView_gif = 0x00000001;

        public static final int GifView_loopCount = 2;

        public static final int GifView_paused = 3;

        public static final int[] GifView = { 0x7f040145, 0x7f040147, 0x7f0401e4, 0x7f04022e };


        private styleable() {
        }
    }
}
