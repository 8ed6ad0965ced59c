/*
 * Lists countries as rows and marks each row whose code equals currentCountryCode. Tapping a row
 * makes its code current, rebinds all rows so the marker moves, and then reports the tapped Area
 * to the listener.
 */
package com.ixteto.modelb.view.active

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixteto.modelb.databinding.MineListItemCountryBinding
import com.ixteto.modelblib.util.Area

class CountryItemAdapter: RecyclerView.Adapter<CountryItemAdapter.Holder>() {
    private val areaList:MutableList<Area> = mutableListOf()
    /**
     * A null code, or one missing from the list, leaves every row unmarked.
     */
    var currentCountryCode: String? = null
    var onCountrySelectedListener: OnCountrySelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val mBinding = MineListItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(mBinding)
    }

    override fun getItemCount(): Int {
        return areaList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.name.text = areaList[position].countryName
        holder.binding.select.visibility =
            if (areaList[position].countryCode == currentCountryCode) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            currentCountryCode = areaList[position].countryCode
            // A full refresh is needed because the previously marked row must also hide its
            // marker.
            notifyDataSetChanged()
            onCountrySelectedListener?.onCountrySelected(areaList[position])
        }
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list appear
     * only after another setNewData call.
     */
    fun setNewData(data:List<Area>){
        areaList.clear()
        areaList.addAll(data)
        notifyDataSetChanged()
    }

    fun interface OnCountrySelectedListener {
        fun onCountrySelected(country: Area)
    }

    inner class Holder(val binding:MineListItemCountryBinding): RecyclerView.ViewHolder(binding.root)

}
