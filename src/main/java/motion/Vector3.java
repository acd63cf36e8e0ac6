/*
 * Holds a mutable three-component float vector, which the pose command reads as position and as
 * rotation; the no-argument constructor gives the zero vector.
 */
package motion;

import java.util.Objects;

public class Vector3 {
   private float x;
   private float y;
   private float z;

   public Vector3(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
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

   public final void setX(float x) {
      this.x = x;
   }

   public final void setY(float y) {
      this.y = y;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null || getClass() != other.getClass()) {
         return false;
      } else {
         Vector3 vector = (Vector3) other;
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // matches the boxed hashing in hashCode; changing a field of an instance kept in a
         // hash-based collection changes its hash.
         return Float.compare(vector.y, this.y) == 0
               && Float.compare(vector.z, this.z) == 0
               && Float.compare(vector.x, this.x) == 0;
      }
   }

   public final void setZ(float z) {
      this.z = z;
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.y, this.z, this.x);
   }

   @Override
   public final String toString() {
      return "Vector3(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ")";
   }

   public Vector3() {
      this.x = 0.0F;
      this.y = 0.0F;
      this.z = 0.0F;
   }
}
