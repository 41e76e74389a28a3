package graphics

import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator

/*
 * Returns the intersection of this region and [rect].
 *
 * @return a region that contains the intersection of this region and [rect]
 *
 */
inline fun Region.intersect(rect: Rect): Region {
    // Region(this) copies the receiver, so the op changes only the copy and the original stays as
    // it was.
    return Region(this).apply {
        op(rect, Region.Op.INTERSECT)
    }
}

/*
 * Returns the intersection of this region and the [other] region.
 *
 * @return a region that contains the intersection of this region and [other]
 *
 */
inline fun Region.intersect(other: Region): Region {
    return Region(this).apply {
        op(other, Region.Op.INTERSECT)
    }
}

/*
 * Returns true if this region contains the specified point.
 *
 * @param point the point to check
 *
 * @return true if the Region contains the point, false otherwise
 *
 */
inline operator fun Region.contains(point: Point): Boolean {
    // This resolves to the member Region.contains(Int, Int), not back to this operator, because
    // members win over extensions.
    return this.contains(point.x, point.y)
}

/*
 * Iterates over all of the rectangles within the provided region.
 *
 */
inline fun Region.forEach(action: (Rect) -> Unit) {
    // Rectangles come out in the order RegionIterator walks them, and an empty region calls action
    // zero times.
    val regionIterator = RegionIterator(this)
    var rect = Rect()
    while (regionIterator.next(rect)) {
        action(rect)
        // Each rectangle gets a fresh Rect, so action can keep the one it received without it
        // being overwritten.
        rect = Rect()
    }
}

/*
 * Returns an iterator over all of the rectangles within the provided region.
 *
 */
inline operator fun Region.iterator(): Iterator<Rect> {
    val regionIterator = RegionIterator(this)
    return object : Iterator<Rect> {
        var rect: Rect = Rect()
        // Reads one rectangle ahead, so hasNext answers without advancing. An empty region starts
        // with hasPending false.
        var hasPending = regionIterator.next(rect)

        override fun hasNext() = hasPending

        override fun next(): Rect {
            if (!hasPending) throw IndexOutOfBoundsException()
            // A copy is returned because rect is refilled by the next advance.
            val result = Rect(rect)
            hasPending = regionIterator.next(rect.also { rect = it })
            return result
        }
    }
}

/*
 * Returns a region outline that contains the area of this region minus the area of the
 * specified [rect].
 *
 * @param rect the rect to subtract
 *
 * @return a region that contains the area of the region outline minus the area of the specified
 * rectangle
 *
 */
inline operator fun Region.minus(rect: Rect): Region {
    return Region(this).apply {
        op(rect, Region.Op.DIFFERENCE)
    }
}

/*
 * Returns a region outline that contains the area of this region minus the area of the specified
 * [region].
 *
 * @param region the region to subtract
 *
 * @return a region that contains the area of the region outline minus the area of the specified
 * region
 *
 */
inline operator fun Region.minus(region: Region): Region {
    return Region(this).apply {
        op(region, Region.Op.DIFFERENCE)
    }
}

/*
 * Returns the inversion of the region outline within its bounds
 *
 * @return a region that contains the area of the bounds outside of this region
 *
 */
inline fun Region.complement(): Region {
    // Starts from the bounding rectangle and removes the covered area, leaving only the gaps
    // inside the bounds. An empty region has empty bounds, so the result is empty.
    return Region(bounds).apply {
        op(this@complement, Region.Op.DIFFERENCE)
    }
}

/*
 * Returns a region outline that contains the area of this region combined with the area of
 * the specified [rect].
 *
 * @param rect the rectangle to be combined with the current region
 *
 * @return a region that contains the union of the current region and the provided
 * rectangle
 *
 */
inline operator fun Region.plus(rect: Rect): Region {
    return Region(this).apply {
        // Inside apply this calls the member Region.union(Rect), not the infix extension, so it
        // does not recurse.
        union(rect)
    }
}

/**
 * Returns a region outline that contains the union of this region outline and the provided
 * [region] parameter.
 *
 * @param region the region to be combined with the current region
 *
 * @return a region that contains the union of the two regions
 *
 */
inline operator fun Region.plus(region: Region): Region {
    return Region(this).apply {
        op(region, Region.Op.UNION)
    }
}

/*
 * Returns a new region with the area of this region combined with the area of
 * the specified [rect].
 *
 * @param rect the rectangle to be combined with the current region
 *
 * @return a region that contains the union of the current region and the provided
 * rectangle
 *
 */
inline infix fun Region.union(rect: Rect): Region {
    return Region(this).apply {
        // Resolves to the member Region.union(Rect) on the copy, not to this extension.
        union(rect)
    }
}

/*
 * Returns a new region that is the union of this region and the [region] parameter.
 *
 * @param region the region to be combined with the current region
 *
 * @return a region that contains the union of the current region and the specified
 * region.
 *
 */
inline infix fun Region.union(region: Region): Region {
    return Region(this).apply {
        op(region, Region.Op.UNION)
    }
}

/*
 * Returns the area within the bounds of this region that this region does not cover.
 *
 * @return a region that is the inverse of the current region within its bounds.
 *
 */
inline fun Region.complementOfBounds(): Region {
    // Same steps as complement(): bounds minus this region.
    return Region(bounds).apply {
        op(this@complementOfBounds, Region.Op.DIFFERENCE)
    }
}

/*
 * Returns a new region that is this region minus [rect] and [rect] minus this region.
 *
 * @param rect the rect to exclude
 *
 * @return a copy of the current region with area covered by the [rect] excluded
 *
 */
fun Region.xor(rect: Rect): Region {
    return Region(this).apply {
        // XOR keeps the area covered by exactly one of the two shapes.
        op(rect, Region.Op.XOR)
    }
}

/*
 * Returns a new region that is this region minus the specified [region] and the specified
 * [region] minus this region.
 *
 * @param region the region to exclude
 *
 * @return a copy of the current region with area covered by the specified region removed
 */
fun Region.xor(region: Region): Region {
    return Region(this).apply {
        op(region, Region.Op.XOR)
    }
}
