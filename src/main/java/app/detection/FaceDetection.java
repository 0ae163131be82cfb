// Face landmarks stand-in: no landmark package is served here, so android.media.FaceDetector's eye
// midpoint and eye distance give the face, and the eyes, lips and cheeks are placed by plain
// proportions of that eye distance.
package app.detection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

public final class FaceDetection {

    /** Landmarks of one face, in the coordinates of the bitmap given to FaceDetector. */
    public static final class FaceDetectionResult {
        public final PointF leftEye, rightEye, leftCheek, rightCheek;
        public final float eyeDistance;
        public final RectF faceBox, lips;

        public FaceDetectionResult(PointF mid, float d) {
            eyeDistance = d;
            leftEye = new PointF(mid.x - d / 2, mid.y);
            rightEye = new PointF(mid.x + d / 2, mid.y);
            leftCheek = new PointF(mid.x - d * 0.75f, mid.y + d * 0.7f);
            rightCheek = new PointF(mid.x + d * 0.75f, mid.y + d * 0.7f);
            faceBox = new RectF(mid.x - d * 1.1f, mid.y - d * 1.2f, mid.x + d * 1.1f, mid.y + d * 1.8f);
            lips = new RectF(mid.x - d * 0.42f, mid.y + d * 0.95f, mid.x + d * 0.42f, mid.y + d * 1.3f);
        }
    }

    /** What detect() found: face is null (and result too) when there is no face. */
    public static final class Detection {
        public final android.media.FaceDetector.Face face;
        public final FaceDetectionResult result;

        public Detection(android.media.FaceDetector.Face face, FaceDetectionResult result) {
            this.face = face;
            this.result = result;
        }
    }

    public static final class FaceDetector {
        public final Bitmap bitmap;

        public FaceDetector(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Finds the most confident face; the search runs on a copy at most 800 px on its long side. */
        public Detection detect() {
            float scale = Math.min(1f, 800f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // android.media.FaceDetector wants RGB_565 and an even width.
            int w = Math.max(2, Math.round(bitmap.getWidth() * scale) & ~1);
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap rgb = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            new Canvas(rgb).drawBitmap(Bitmap.createScaledBitmap(bitmap, w, h, true), 0, 0, null);
            android.media.FaceDetector.Face[] faces = new android.media.FaceDetector.Face[1];
            int found = new android.media.FaceDetector(w, h, 1).findFaces(rgb, faces);
            if (found == 0 || faces[0] == null) {
                return new Detection(null, null);
            }
            PointF mid = new PointF();
            faces[0].getMidPoint(mid);
            mid.set(mid.x / scale, mid.y / scale);
            return new Detection(faces[0], new FaceDetectionResult(mid, faces[0].eyesDistance() / scale));
        }
    }
}
