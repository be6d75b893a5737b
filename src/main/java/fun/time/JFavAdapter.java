/*
 * Binds saved favourites to cards in a RecyclerView, where each card shows a title and a
 * description. A remove button deletes the row from the database, and a tap on the card opens
 * SJokeActivity with that item. The list is the one passed in by the caller, and deleting touches
 * only the database, not the list, so a removed card stays shown until the screen is built again.
 */
package fun.time;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class JFavAdapter extends RecyclerView.Adapter<JFavAdapter.ViewHolder> {
	List<Retrieve> items;
	Context ct;
	/**
	 * A new helper is created on each delete and closed right after.
	 */
	Help helper;

	
	
	
	public JFavAdapter(Context ct, List<Retrieve> items){
		this.ct=ct;
		this.items=items;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder{
		TextView title;
		TextView des;
		CardView card;
		Button delete;
		
	public	ViewHolder(View itemView){
		super(itemView);
		
		title=(TextView) itemView.findViewById(R.id.jftitle);
		des=(TextView) itemView.findViewById(R.id.jfdes);
		card=(CardView) itemView.findViewById(R.id.jfcard);
		delete=(Button) itemView.findViewById(R.id.jfremove);
	}
		
	}
	@Override
	 public JFavAdapter.ViewHolder  onCreateViewHolder( ViewGroup  parent, int  viewType)   {
			 View  view  =  LayoutInflater.from(ct).inflate(R.layout.jfcard,null);
			 ViewHolder  v =   new  ViewHolder(view);
			 return  v;
		 }
	@Override
	public void  onBindViewHolder( JFavAdapter.ViewHolder  vh,  int  pos)   {
		Retrieve  r =  items.get(pos);                         
		vh.title.setText(r.getTitle());
		vh.des.setText(r.getDes());
		// Each listener keeps the position bound here and reads the item from the list when
		// clicked.
		vh.delete.setOnClickListener(new DeleteListener(pos));
		vh.card.setOnClickListener(new CardListener(pos));
		
		}
		 
class DeleteListener implements View.OnClickListener{

                       private  final int position;
                      
                       DeleteListener(int position){
                            this.position=position;
                        }
                        
                      
public void onClick(View arg0){
           // Deletes by the item's ID. The first tap removes the row and returns 1, and because
           // the item stays in the list, a second tap returns 0 and gets the other toast.
           helper = new Help(ct);
              Integer  res  =helper.deleting(
                                   items.get(position).getId());               
                  if  (res  >  0
                  )   {
                        Toast.makeText(ct,  "Data deleted",  Toast.LENGTH_LONG).show();
                     }   else   {
                           Toast.makeText(ct,"Data already deleted, come back again to view!"   ,
                           Toast.LENGTH_LONG).show();
                  }    
                  helper.close();
  }
	}
	class CardListener implements View.OnClickListener{
		private final int position;
		
	CardListener(int position){
		this.position=position;
	}
	 public void onClick(View arg0){
		
		Context ctx=ct;
		// Passes the title and description text under the keys title and des, not the row ID.
		Intent intent=new Intent(ctx,SJokeActivity.class);
		intent.putExtra("title",items.get(position).getTitle());
		intent.putExtra("des",      items.get(position).getDes());
		ct.startActivity(intent);
		 }
		}
	
@Override
	public int getItemCount(){
		return items.size();
	}

}
