package jack.martin.mykeyboard.myphotokeyboard.whatsup;

public final class AppConstants {

        public AppConstants() {
        }

    }
