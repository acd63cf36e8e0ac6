/*
 * Holds a mutable quaternion, which the pose command reads through its getters and compresses into
 * 30 bits; the no-argument constructor gives the identity (0, 0, 0, 1).
 */
package motion;

import java.util.Objects;

public class Quaternion {
   private float x;
   private float y;
   private float z;
   private float w;

   public Quaternion(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   public final float getW() {
      return this.w;
   }

   public final float getX() {
      return this.x;
   }

   public final float getY() {
      return this.y;
   }

   public final float getZ() {
      return this.z;
   }

   /**
    * Every field can be changed, and hashCode depends on all four, so an instance kept in a
    * hash-based collection must not be changed while it is there.
    */
   public final void setW(float w) {
      this.w = w;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null || getClass() != other.getClass()) {
         return false;
      } else {
         Quaternion quaternion = (Quaternion) other;
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // matches the boxed Float hashing in hashCode.
         return Float.compare(quaternion.x, this.x) == 0
               && Float.compare(quaternion.z, this.z) == 0
               && Float.compare(quaternion.y, this.y) == 0
               && Float.compare(quaternion.w, this.w) == 0;
      }
   }

   public final void setX(float x) {
      this.x = x;
   }

   public final void setY(float y) {
      this.y = y;
   }

   public final void setZ(float z) {
      this.z = z;
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.x, this.z, this.y, this.w);
   }

   @Override
   public final String toString() {
      return "Quaternion(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ", w=" + this.w + ")";
   }

   /**
    * The identity has w = 1 and zero x, y and z, so compressSmallestThree picks w as the largest
    * component.
    */
   public Quaternion() {
      this.x = 0.0F;
      this.y = 0.0F;
      this.z = 0.0F;
      this.w = 1.0F;
   }
}
