/*
 * Material EdgeTreatment that cuts a circular cradle into a straight edge around a floating action
 * button, with a small arc on each side joining the cradle to the line. Sizes are fixed dp values
 * converted to pixels once from the given Resources. getEdgePath draws a line to the cradle start,
 * three arcs and a final line to length, scaling margin and depth by interpolation.
 */
package com.lorvavo.utils

import android.content.res.Resources
import android.support.v4.media.LoadingRequestHelpers
import android.util.TypedValue
import com.google.android.material.shape.ShapePath
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt
import com.google.android.material.shape.EdgeTreatment

class FabCradleEdgeTreatment(resources: Resources): EdgeTreatment() {

    val fabDiameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56F, resources.displayMetrics)
    val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, resources.displayMetrics)
    val fabMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, resources.displayMetrics)
    val cradleVerticalOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0F, resources.displayMetrics)
    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        // With no diameter the edge is drawn straight.
        if (fabDiameter == 0F) {
            shapePath.lineTo(length, 0F)
            return
        }
        // The cradle radius is the button radius plus the corner radius; at density 1 that is (12
        // * 2 + 56) / 2 = 40 px.
        val diameter = (cornerRadius * 2) + fabDiameter
        val radius = diameter / 2F
        val horizontalOffset = fabMargin * interpolation
        val verticalOffset = LoadingRequestHelpers.subtractMultiplyAdd(1F, interpolation, radius, cradleVerticalOffset * interpolation)
        // Once verticalOffset reaches radius the cradle is skipped and the edge stays straight.
        if ((verticalOffset / radius) >= 1F) {
            shapePath.lineTo(length, 0F)
            return
        }
        val middle = center + 0F
        val verticalInset = verticalOffset + horizontalOffset
        val maxHorizontalInset = radius + horizontalOffset
        // Pythagoras gives the cradle half-width at the edge; at density 1 with interpolation 1
        // and verticalOffset 0, this is sqrt(64² - 24²) ≈ 59.3, so intersectAngle ≈ 68° and
        // startAngle ≈ 22°.
        val intersectX = sqrt(maxHorizontalInset.pow(2) - verticalInset.pow(2))
        val left = middle - intersectX
        val right = middle + intersectX
        val intersectAngle = Math.toDegrees(atan((intersectX / verticalInset).toDouble())).toFloat()
        val startAngle = 90F - intersectAngle + 0
        shapePath.lineTo(left, 0F)
        // A margin-radius circle centred at (left, -horizontalOffset) rounds the corner from the
        // edge into the cradle.
        shapePath.addArc(
                left - horizontalOffset,
                -2 * horizontalOffset,
                left + horizontalOffset,
                0F,
                -270F,
                -intersectAngle
        )
        // The main arc is centred at (middle, verticalOffset); in the example it starts near 158°
        // and sweeps about 224°.
        shapePath.addArc(
                middle - radius,
                -radius + verticalOffset,
                middle + radius,
                radius + verticalOffset,
                180F - startAngle,
                2 * startAngle + 180
        )
        // Mirrors the first small arc at right, leading back to the edge before the final line to
        // length.
        shapePath.addArc(
                right - horizontalOffset,
                (-2 * horizontalOffset),
                right + horizontalOffset,
                0F,
                intersectAngle - 270F,
                -intersectAngle
        )
        shapePath.lineTo(length, 0F)
    }
}
