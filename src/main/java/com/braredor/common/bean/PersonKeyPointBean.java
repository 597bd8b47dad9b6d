/*
 * Models the parsed key-point reply: a list with one KeypointsDTO per person. Each person has
 * nose, left-eye and right-eye points, and each point carries only a score. There are only
 * getters, so nothing in this code sets the fields.
 */
package com.braredor.common.bean;

import java.util.List;

/**
 * Body key points found in a photo: one entry per person.
 */
public class PersonKeyPointBean {
    private List<KeypointsDTO> keypoints;

    /**
     * This stays null when the parsed reply had no keypoints field.
     */
    public List<KeypointsDTO> getKeypoints() {
        return keypoints;
    }

    public static class KeypointsDTO {
        private BodyPartsDTO bodyParts;

        public BodyPartsDTO getBodyParts() {
            return bodyParts;
        }

        public static class BodyPartsDTO {
            private PointDTO nose;
            private PointDTO leftEyes;
            private PointDTO rightEyes;

            public PointDTO getNose() {
                return nose;
            }

            public PointDTO getLeftEyes() {
                return leftEyes;
            }

            public PointDTO getRightEyes() {
                return rightEyes;
            }

            /** A point with the detector's confidence (0 to 1). */
            public static class PointDTO {
                private double score;

                public double getScore() {
                    return score;
                }
            }
        }
    }
}
