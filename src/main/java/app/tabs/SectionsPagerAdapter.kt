/*
 * Supplies the three pages of NoPhotoFragment's pager: catalog, favourites and my products, each
 * created with true. Their tab titles are read from string resources when the adapter is built.
 */
package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.catalog.CatalogFragment
import app.favorites.FavoritesFragment
import ui.product.MyProductFragment
import com.brisara.R

class SectionsPagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {

    val titles: List<String> = listOf(
        fm.getString(R.string.catalog),
        fm.getString(R.string.favourites),
        fm.getString(R.string.my_product_item)
    )

    /**
     * Any position outside 0..2 falls back to the catalog page.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> CatalogFragment.newInstance(true)
            1 -> FavoritesFragment.newInstance(true)
            2 -> MyProductFragment.newInstance(true)
            else -> CatalogFragment.newInstance(true)
        }
    fun getTitle(position: Int): CharSequence = titles[position]
    /**
     * The count of 3 matches titles. getTitle throws for any position above 2.
     */
    override fun getItemCount(): Int = 3
}
